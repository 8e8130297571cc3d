// Stand-in for libphonenumber: the alternate formats store (under a renamed package).
package app.phonemeta;

public class AlternateFormatsStore {
}
