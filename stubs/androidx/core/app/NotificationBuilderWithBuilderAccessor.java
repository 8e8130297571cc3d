// Stand-in for AndroidX Core: NotificationBuilderWithBuilderAccessor, the platform builder a notification style is applied to.
package androidx.core.app;

/**
 * Declares nothing, unlike AndroidX, whose interface declares getBuilder().
 */
public interface NotificationBuilderWithBuilderAccessor {
}
