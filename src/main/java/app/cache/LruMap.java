/*
 * Access-ordered LinkedHashMap that evicts its least recently used entry once size exceeds the
 * config's maxSize; max only sets initial capacity.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LruMap
 */
public final class LruMap extends LinkedHashMap<Object, Object>
{
	public final PatternCache.Config<?, ?> config;

	public LruMap(PatternCache.Config<?, ?> config, int max)
	{
		super(max, 0.75f, true);
		this.config = config;
	}

	@Override
	public final boolean removeEldestEntry(Map.Entry<Object, Object> eldest)
	{
		return size() > this.config.maxSize;
	}
}
