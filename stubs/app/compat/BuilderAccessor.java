// Stand-in for AndroidX Core: NotificationBuilderWithBuilderAccessor (renamed package), the platform builder a notification style is applied to.
package app.compat;

public interface BuilderAccessor {
}
