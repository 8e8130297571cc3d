package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/**
 * PatternCache
 */
public final class PatternCache
{
	public final Config<String, Pattern> patterns = new Config<>();

	/**
	 * Compile and cache pattern
	 * @param regex Input string
	 * @return Compiled pattern
	 */
	@NonNull
	public final Pattern compile(@NonNull String regex)
	{
		// Check the cache
		Object cached;

		// Same monitor as the synchronized store(); the access-ordered map changes on get too, so
		// reads are locked as well.
		synchronized (this.patterns)
		{
			cached = this.patterns.entries.get(regex);
		}

		@Nullable Pattern pattern = (Pattern) cached;

		// Compiled outside the lock; an invalid regex throws PatternSyntaxException and nothing is
		// cached.
		if (pattern == null)
		{
			// None found, compile new pattern
			pattern = Pattern.compile(regex);

			// Save in cache
			this.patterns.store(regex, pattern);
		}

		return pattern;
	}

	/**
	 * Cache Config
	 * @param <K> Key element
	 * @param <V> Value element
	 */
	public static final class Config<K, V>
	{
		public final int maxSize = 100;
		/**
		 * 134 is rounded up to 256 buckets (resize at 192), so holding at most 101 entries never
		 * resizes.
		 */
		public final LruMap entries = new LruMap(this, maxSize + 34);

		/**
		 * Store cached entry
		 * @param key Cache key
		 * @param pattern Compiled pattern
		 */
		public final synchronized void store(Object key, Pattern pattern)
		{
			this.entries.put(key, pattern);
		}
	}
}
