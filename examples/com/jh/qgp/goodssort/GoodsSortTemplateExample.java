/*
 * Gets the goods-sort plugin through ImplerControl by its component and interface names, and adds
 * its fragment to the activity's content. It then waits until the sort container holds a view.
 * After that, each category in the left list is clicked in turn, and the names that the right
 * list's adapter then holds are printed beside it.
 */
package com.jh.qgp.goodssort;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.pelmedor.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInService;

/** The goods-sort template fragment on demand, as the template host: mvn -q test -Dtest=GoodsSortTemplateExample */
@RunWith(RobolectricTestRunner.class)
public class GoodsSortTemplateExample {

    @Test
    public void run() throws InterruptedException {
        StandInService.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        IShowFragment plugin = (IShowFragment) ImplerControl.getInstance().getImpl("qgpgoodssortcomponent", "IShowFragment", null);
        Fragment fragment = plugin.getFragment("goods");
        // commitNow adds the fragment at once, so getView below already has its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup sort = fragment.getView().findViewById(R.id.main_sort_ll);
        // This runs up to 500 rounds of idling plus a 10 ms sleep, about five seconds, so that
        // work posted from background threads reaches the main thread. If the container is still
        // empty afterwards, getChildAt(0) on the next line is null and the print throws.
        for (int i = 0; i < 500 && sort.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println(fragment.getClass().getSimpleName() + " shows " + sort.getChildAt(0).getClass().getSimpleName());
        ListView left = sort.findViewById(R.id.qgp_sort_left_list);
        ListView right = sort.findViewById(R.id.qgp_sort_right_list);
        for (int i = 0; i < left.getCount(); i++) {
            // The right adapter is read after each click, so it belongs to left position i. Both
            // lists hold BaseCategorySDTO items.
            shadowOf(left).performItemClick(i);
            StringBuilder line = new StringBuilder(((BaseCategorySDTO) left.getItemAtPosition(i)).getName() + ":");
            ListAdapter children = right.getAdapter();
            for (int j = 0; j < children.getCount(); j++) {
                line.append(' ').append(((BaseCategorySDTO) children.getItem(j)).getName());
            }
            System.out.println(line);
        }
        StandInService.stop();
        System.clearProperty("service.address");
    }
}
