// Stand-in for Firebase Crashlytics: the report sender and its transport.
package sending;

import model.NotificationBuilder;
import transport.Transport;

public class ReportSender {
    public Transport<NotificationBuilder> transport;
}
