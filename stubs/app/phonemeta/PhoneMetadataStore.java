// Stand-in for libphonenumber: the phone number metadata store (under a renamed package).
package app.phonemeta;

public class PhoneMetadataStore {
}
