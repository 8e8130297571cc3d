// Stand-in for Sentry: the envelope cache base (minified name).
package io.sentry.cache;

import io.sentry.SentryOptions;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class b_2 {
    public static final Charset g = StandardCharsets.UTF_8;
    public SentryOptions c;
}
