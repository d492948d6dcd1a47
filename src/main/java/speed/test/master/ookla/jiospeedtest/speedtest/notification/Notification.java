/*
 * Holds a notification's eight text fields; the @Parcel annotation lets it pass through Android
 * Parcels.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.notification;

import org.parceler.Parcel;

@Parcel
public class Notification {
    public String category;
    public String data;
    public String icon;
    public String id;
    public String image;
    public String msg;
    public String title;
    public String type;
}
