// Stand-in for AndroidX AppCompat: the support menu type, named only to compare a menu's class (platform menus are not it).
package androidx.appcompat.view.menu;

/**
 * Empty here, unlike AppCompat's MenuBuilder, which implements Menu.
 */
public class MenuBuilder {
}
