/*
 * Lets a Notification pass through Android Parcels by writing and reading its eight string fields
 * in a fixed order. write and read share an IdentityCollection that maps each instance to an
 * integer key. An instance already seen is written as its key alone, and read returns the earlier
 * object for a known key. A new collection is created for each top-level read and each write, so
 * identity sharing spans only one call.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.notification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable implements Parcelable, ParcelWrapper<Notification> {
    public static final Creator<Notification$$Parcelable> CREATOR = new Creator<Notification$$Parcelable>() {
        public Notification$$Parcelable createFromParcel(Parcel parcel) {
            return new Notification$$Parcelable(Notification$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Notification$$Parcelable[] newArray(int size) {
            return new Notification$$Parcelable[size];
        }
    };
    private Notification notification$$0;

    public Notification$$Parcelable(Notification notification) {
        this.notification$$0 = notification;
    }

    public Notification getParcel() {
        return this.notification$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.notification$$0, parcel, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public static void write(Notification notification, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this instance has not yet been written in this collection, so its full contents
        // follow.
        int identity = identityCollection.getKey(notification);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(notification));
        // These writes must stay in the same order as the reads in read, because a Parcel stores
        // no field names; reordering either side shifts every value.
        parcel.writeString(notification.msg);
        parcel.writeString(notification.image);
        parcel.writeString(notification.data);
        parcel.writeString(notification.icon);
        parcel.writeString(notification.id);
        parcel.writeString(notification.title);
        parcel.writeString(notification.type);
        parcel.writeString(notification.category);
    }

    public static Notification read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key belongs to an object still being built, so handing it back would
            // return a half-filled instance.
            if (!identityCollection.isReserved(identity)) {
                return identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // A fresh key is reserved and filled before any field is read, so the object is registered
        // while it is under construction.
        int id = identityCollection.reserve();
        Notification notification = new Notification();
        identityCollection.put(id, notification);
        notification.msg = parcel.readString();
        notification.image = parcel.readString();
        notification.data = parcel.readString();
        notification.icon = parcel.readString();
        notification.id = parcel.readString();
        notification.title = parcel.readString();
        notification.type = parcel.readString();
        notification.category = parcel.readString();
        // The object is also stored under the key read from the parcel, because later references
        // in the same parcel carry that key.
        identityCollection.put(identity, notification);
        return notification;
    }
}
