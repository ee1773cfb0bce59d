/*
 * Checks what a stored user sees in the drawer, what a push message posts, and where the two ad
 * screens forward. notificationCount writes a user record into the session preferences before
 * building the home screen, so the screen starts as that user, and returns the label of the
 * notification item, where the unread count shows. The count is fetched from the local server on
 * another thread, so tests first seed the server through TestSupport.post and then wait on the
 * label text.
 */
package lorrolin.com.image.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.lorrolin.socialnetwork.activity.AdActivity;
import com.lorrolin.socialnetwork.activity.AdActivity2;
import com.lorrolin.socialnetwork.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A registered user's unread count, push messages, and the ad screens' forwarding. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private TextView notificationCount(int userId) {
        Context context = ApplicationProvider.getApplicationContext();
        // commit() writes at once, so the record is stored before the activity reads it; apply()
        // would leave that to chance.
        context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("current_user", "{\"id\":" + userId + ",\"username\":\"ann@example.com\"}").commit();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        NavigationView navigation = home.findViewById(R.id.vNavigation);
        // With a user stored, the notification entry is shown.
        assertTrue(navigation.getMenu().findItem(R.id.menu_notification).isVisible());
        // The count label is the menu item's action view.
        return (TextView) MenuItemCompat.getActionView(navigation.getMenu().findItem(R.id.menu_notification));
    }

    @Test
    public void registeredUserSeesTheUnreadCountFromTheServer() throws Exception {
        // Two add requests give user 7 two unread notifications, so the label should read 2.
        TestSupport.post("notification", "action=add&user_id=7");
        TestSupport.post("notification", "action=add&user_id=7");
        TextView count = notificationCount(7);
        TestSupport.waitUntil(() -> "2".equals(count.getText().toString()));
    }

    @Test
    public void serverErrorLeavesTheCountEmpty() throws Exception {
        // The server answers the count request for user 404 with an error, and the test confirms
        // that before looking at the label.
        assertTrue(TestSupport.post("notification", "action=count&user_id=404").contains("\"error\":true"));
        TextView count = notificationCount(404);
        // A fixed 1.5 seconds of pumping is used instead of waitUntil, because the expected
        // outcome is that nothing changes, and waiting on a condition cannot show that.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            TestSupport.idle();
            Thread.sleep(20);
        }
        assertEquals("", count.getText().toString());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensHome() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data-only message: notId 42 becomes the notification id read below, and the empty
        // user_icon leaves no picture to load.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New like").addData("body", "Ann liked your photo")
                .addData("user_icon", "").addData("notId", "42").build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(42);
        assertEquals("New like", notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification must open the home screen.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeScreenActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void adScreensForwardToTheGivenScreen() {
        // Each ad screen must start the class named in its extra, set arg_is_gallery to true, and
        // finish.
        for (Class<? extends android.app.Activity> ad : java.util.List.of(AdActivity.class, AdActivity2.class)) {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ad)
                    .putExtra("arg_activity_path_to_ad", HomeScreenActivity.class.getName());
            android.app.Activity screen = Robolectric.buildActivity(ad, intent).setup().get();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("arg_is_gallery", false));
            assertTrue(screen.isFinishing());
        }
    }
}
