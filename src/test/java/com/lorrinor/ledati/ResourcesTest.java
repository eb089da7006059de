/*
 * Robolectric checks on the app's resources through a context using AppTheme. One test inflates
 * every file in the layout source directory. The other parses each type, name and hex id pinned in
 * public.xml, checks that the name resolves to that id, loads it by type and counts the entries.
 * It also inflates three layouts to check views found by raw number.
 */
package com.lorrinor.ledati;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's resources: every layout inflates, and every number the code names is the resource it needs. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @BeforeClass
    public static void startServer() {
        // The test server starts once for the whole class, before any test.
        TestSupport.startServer();
    }

    /**
     * The theme wrapper lets theme attributes used in layouts resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The relative path depends on the working directory, so these tests must run from the
        // module root.
        String[] files = new File("src/main/res/layout").list();
        // Requiring more than 50 files stops an empty or wrong directory from passing trivially.
        assertTrue(files.length > 50);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // The R.layout field is found by file name through reflection; a file with no matching
            // field throws and fails the test.
            View view = inflater.inflate(R.layout.class.getField(name).getInt(null), null);
            assertNotNull(name, view);
        }
    }

    @Test
    public void pinnedNumbersNameUsableResources() throws Exception {
        Resources resources = context.getResources();
        String pins = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()), "UTF-8");
        // Captures type, name and hex id from each entry; the three attributes must appear in this
        // order to match.
        Matcher pin = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(pins);
        int count = 0;
        while (pin.find()) {
            String type = pin.group(1);
            // Parsed as base 16, so "7f010000" becomes 2130771968.
            int id = Integer.parseInt(pin.group(3), 16);
            // The resource name is the message, so a mismatch names the entry.
            assertEquals(pin.group(2), id, resources.getIdentifier(pin.group(2), type, context.getPackageName()));
            if (type.equals("layout")) {
                assertNotNull(LayoutInflater.from(context).inflate(id, null));
            } else if (type.equals("mipmap")) {
                // the red-envelope frames are decoded as bitmaps
                assertNotNull(pin.group(2), BitmapFactory.decodeResource(resources, id));
            } else if (type.equals("drawable")) {
                // Pinned types other than layout, mipmap and drawable are only counted.
                assertNotNull(resources.getDrawable(id, null));
            }
            count++;
        }
        // The count must equal 114 exactly, so adding or removing a pin means changing this
        // number.
        assertEquals(114, count);
        // views that the code binds by number, of the class it casts them to
        LayoutInflater inflater = LayoutInflater.from(context);
        // findViewById returns null when the id is absent from that layout, and instanceof is then
        // false, so each check needs both the id and the class.
        assertTrue(inflater.inflate(R.layout.user_activity_phone_login, null).findViewById(2131231159) instanceof ImageView);
        assertTrue(inflater.inflate(R.layout.user_invite_code_activity, null).findViewById(2131231087) instanceof CircleImageView);
        assertTrue(inflater.inflate(R.layout.fragment_user, null).findViewById(2131231745) instanceof TextView);
        assertNotNull(BitmapFactory.decodeResource(resources, R.drawable.wx_share_img));
    }
}
