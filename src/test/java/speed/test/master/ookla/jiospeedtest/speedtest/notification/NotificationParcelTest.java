/*
 * Checks that a Notification comes back from a Parcel through the Parceler-generated wrapper with
 * every public field intact.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.notification;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NotificationParcelTest {

    @Test
    public void notificationComesBackWholeThroughParcel() throws Exception {
        Notification notification = new Notification();
        for (Field field : Notification.class.getFields()) {
            // Each public field gets a distinct text, its own name plus " value", so a swapped or
            // dropped field fails the comparison; this needs every public field to be a String.
            field.set(notification, field.getName() + " value");
        }
        Parcel parcel = Parcel.obtain();
        Parcels.wrap(notification).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Notification back = Parcels.unwrap(Notification$$Parcelable.CREATOR.createFromParcel(parcel));
        for (Field field : Notification.class.getFields()) {
            assertEquals(field.get(notification), field.get(back));
        }
    }
}
