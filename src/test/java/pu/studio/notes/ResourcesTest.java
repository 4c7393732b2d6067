/*
 * Checks the app's resources under Robolectric. One test reflects over every nested class of R,
 * requires each field's id to resolve back to "pu.studio.notes:type/field", loads it by type
 * through load, and pins the total field count. The other pairs preference arrays by name: each
 * entries array needs a values array of equal length, and each default string must appear in its
 * values array when one exists.
 */
package pu.studio.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyIdOfRResolvesToItsResourceAndLoads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // R's fields are static ints, so getInt reads them with a null instance.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                assertEquals("pu.studio.notes:" + name, res.getResourceName(id));
                load(context, res, type.getSimpleName(), id, name);
                checked++;
            }
        }
        // Pins the total number of fields across R's nested classes, so adding or removing any
        // resource makes this fail until the number is updated.
        assertEquals(434, checked);
    }

    @Test
    public void everyListPreferenceHasMatchingEntriesValuesAndDefault() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Field field : R.array.class.getFields()) {
            String name = field.getName();
            if (name.startsWith("preference_entries_")) {
                // Maps a name such as preference_entries_x to preference_values_x; if that array
                // is missing, getField throws NoSuchFieldException and the test fails, unlike in
                // the default-value loop below.
                int values = R.array.class.getField(name.replace("_entries_", "_values_")).getInt(null);
                assertEquals(name, res.getStringArray(field.getInt(null)).length,
                        res.getStringArray(values).length);
            }
        }
        for (Field field : R.string.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("preference_default_")) continue;
            try {
                Field values = R.array.class.getField(name.replace("_default_", "_values_"));
                String value = res.getString(field.getInt(null));
                assertTrue(name, Arrays.asList(res.getStringArray(values.getInt(null))).contains(value));
            } catch (NoSuchFieldException noListForThisPreference) {
                // speed, volume, pitch and und_engine have no list of values
            }
        }
        // The alarm preference's names don't follow the preference_default_ and preference_values_
        // pattern, so its default is checked against its values explicitly.
        assertTrue(Arrays.asList(res.getStringArray(R.array.preferences_alarm_entryvalue))
                .contains(res.getString(R.string.preferences_alarm_type_dialog_default_value)));
    }

    private static void load(Context context, Resources res, String type, int id, String name)
            throws Exception {
        switch (type) {
            case "string":
                assertTrue(name, res.getString(id).length() > 0);
                break;
            case "array":
                assertTrue(name, res.getStringArray(id).length > 0);
                break;
            case "plurals":
                // Quantity 3 picks the plural form, and 3 and "note" are the format arguments, so
                // each plural must print its count.
                assertTrue(name, res.getQuantityString(id, 3, 3, "note").contains("3"));
                break;
            case "color":
                // A color that resolves to 0, fully transparent black, fails this check.
                assertTrue(name, res.getColor(id, null) != 0);
                break;
            case "dimen":
                assertTrue(name, res.getDimension(id) > 0);
                break;
            case "drawable":
                assertNotNull(name, res.getDrawable(id, null));
                break;
            case "raw":
                try (InputStream in = res.openRawResource(id)) {
                    assertTrue(name, in.read() >= 0);
                }
                break;
            case "layout":
                // Passing a parent with attachToRoot false lets layout params be resolved without
                // adding the view to it.
                assertNotNull(name, LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
                break;
            case "menu":
                Menu menu = new PopupMenu(context, new FrameLayout(context)).getMenu();
                new android.view.MenuInflater(context).inflate(id, menu);
                assertTrue(name, menu.size() > 0);
                break;
            case "xml":
                XmlResourceParser parser = res.getXml(id);
                // Advances to the root element, so a malformed file fails with a parse exception.
                while (parser.next() != XmlPullParser.START_TAG) { }
                parser.close();
                break;
            default:
                // style and id: the name check is the whole test
        }
    }
}
