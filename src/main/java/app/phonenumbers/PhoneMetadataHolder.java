/*
 * Keeps one shared set of phone-number metadata objects: a metadata store, an alternate-formats
 * store, and a source that reads the phone number metadata resource. The field initializers build
 * these objects before the constructor body runs.
 */
package app.phonenumbers;

import java.util.concurrent.ConcurrentHashMap;

import app.phonemeta.AlternateFormatsStore;
import app.phonemeta.PhoneMetadataStore;

import app.phonemetasource.DefaultMetadataLoader;
import app.phonemetasource.ResourceMetadataSource;

public final class PhoneMetadataHolder {

    /**
     * Built once when the class is initialized, and callers reach the stores through this field.
     * The public constructor still lets further copies be created.
     */
    public static final PhoneMetadataHolder instance = new PhoneMetadataHolder();

    public final PhoneMetadataStore phoneMetadata = new PhoneMetadataStore();
    public final AlternateFormatsStore alternateFormats = new AlternateFormatsStore();

    public final ResourceMetadataSource phoneMetadataLoader = new ResourceMetadataSource("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneMetadataHolder() {
        new DefaultMetadataLoader();
        new ConcurrentHashMap<>();
        new ResourceMetadataSource("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ResourceMetadataSource("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }


}
