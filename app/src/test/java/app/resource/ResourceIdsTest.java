/*
 * Pins ids that the code writes as literal numbers, or takes from R2 and AppResources constants,
 * to the ids the build generates. It then resolves a few of them through the application's
 * Resources, to show that each still names a resource of the expected kind.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.jalnovia.app.R;

import net.lanvevan.videocall.R2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Numbers written in the code must name the resources the code means (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void numbersWrittenInTheCodeKeepTheirResources() {
        // Fragment tags are built from these ids and looked up by the literal numbers.
        assertEquals(2130968776, R.layout.ep);
        assertEquals(2130968845, R.layout.gk);
        assertEquals(2131757794, R.id.bav);
        assertEquals(R2.Layout2.activity_video_chat, R.layout.activity_video_chat);
        assertEquals(R2.Id.tips_tv, R.id.tips_tv);

        Resources res = RuntimeEnvironment.getApplication().getResources();
        // This string takes one format argument, so finding the argument in the result shows that
        // the number still resolves to a formatting string.
        assertTrue(res.getString(2131296594, "Phone X").contains("Phone X"));
        assertTrue(res.getString(R2.String.number_tips, "3").contains("3"));
        assertEquals("transdialogstyle", res.getResourceEntryName(AppResources.Style.transdialogstyle));
        // A drawable that fails to load fails the test here.
        assertNotNull(res.getDrawable(AppResources.StateDrawable.btn_correct_state));
        assertNotNull(res.getDrawable(AppResources.Drawable2.recharge_success));
    }
}
