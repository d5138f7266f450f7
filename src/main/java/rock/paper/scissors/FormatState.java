package rock.paper.scissors;

import android.content.res.Resources;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FormatState {
    /**
     * The framework's style names for ids 0x01030000 to 0x01030fff, read from the platform.
     */
    public static final Map<Integer, String> styleNames = new HashMap<>();

    static {
        Resources system = Resources.getSystem();
        for (int id = 0x01030000; id <= 0x01030fff; id++) {
            try {
                // Ids with no framework entry throw and are skipped, so the map holds only defined
                // ids.
                styleNames.put(id, system.getResourceEntryName(id));
            } catch (Resources.NotFoundException ignored) {
            }
        }
    }

    /** The bundles by resource id. */
    public final Map<Long, List<ResourceBundle>> bundles = new HashMap<>();

    public List<ResourceBundle> findBundles(long resourceId) {
        // An unknown id gives an immutable empty list, never null.
        return bundles.getOrDefault(resourceId, Collections.emptyList());
    }
}
