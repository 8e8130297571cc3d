// Stand-in for Sentry: a transport result (minified name).
package io.sentry.transport;

public class m_2 {
}
