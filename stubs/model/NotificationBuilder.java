// Stand-in for Firebase Crashlytics: a crash report.
package model;

public class NotificationBuilder {
}
