/*
 * Prints a sample of the app's resources from a Robolectric-hosted application: a string, a string
 * array, a plural at two counts, the ids in an inflated layout, a menu's titles and the debug
 * flag. It asserts nothing and writes only to standard out.
 */
package pu.studio.notes;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example: the app loaded by its host (Robolectric), read through R and BuildConfig. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesExample {

    @Test
    public void printResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        System.out.println("app_name: " + res.getString(R.string.app_name));
        System.out.println("menu_share_ways: " + String.join(", ", res.getStringArray(R.array.menu_share_ways)));
        // Counts 1 and 3 can select different plural forms; each count is passed both as the
        // quantity and as the first format argument, with "notes" as the second.
        for (int count : new int[] {1, 3}) {
            System.out.println("search_results_title: "
                    + res.getQuantityString(R.plurals.search_results_title, count, count, "notes"));
        }
        System.out.println("note_item ids:");
        printIds(res, LayoutInflater.from(context).inflate(R.layout.note_item, null));
        // Menu is an interface, so a PopupMenu anchored to a throwaway FrameLayout supplies a
        // concrete Menu to inflate into.
        Menu menu = new PopupMenu(context, new FrameLayout(context)).getMenu();
        new MenuInflater(context).inflate(R.menu.note_list, menu);
        System.out.println("note_list menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
        System.out.println("BuildConfig.DEBUG: " + BuildConfig.DEBUG);
    }

    /**
     * Walks the view tree depth first, printing each view's id as eight hex digits with its
     * resource name; views without an id are skipped, but their children are still visited.
     */
    private static void printIds(Resources res, View view) {
        if (view.getId() != View.NO_ID) {
            System.out.printf("  0x%08x %s%n", view.getId(), res.getResourceName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printIds(res, group.getChildAt(i));
            }
        }
    }
}
