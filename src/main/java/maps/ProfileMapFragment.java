package maps;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map of the user profile dialog; it takes its options from the "MapOptions" argument.
 */
public class ProfileMapFragment extends SupportMapFragment {
}
