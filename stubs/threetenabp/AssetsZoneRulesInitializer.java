// Stand-in for ThreeTenABP: gives threetenbp its time-zone rules from the app's assets, or else from the rules
// that the served threetenbp carries.
package threetenabp;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

public final class AssetsZoneRulesInitializer extends ZoneRulesInitializer {
    private final Context context;

    public AssetsZoneRulesInitializer(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider provider;
        try (InputStream in = context.getAssets().open("org/threeten/bp/TZDB.dat")) {
            provider = new TzdbZoneRulesProvider(in);
        } catch (IOException e) {
            // When the asset is missing or unreadable, this stub falls back to the rules bundled
            // with threetenbp; ThreeTenABP's own initializer throws IllegalStateException instead.
            provider = new TzdbZoneRulesProvider();
        }
        ZoneRulesProvider.registerProvider(provider);
    }
}
