package speed.test.master.ookla.jiospeedtest.speedtest.model;

import com.google.firebase.database.IgnoreExtraProperties;

// Field names are the keys of the database entries and must not be renamed.
@IgnoreExtraProperties
public class AppInfo {
    /**
     * Fields stay public with the implicit no-arg constructor so the mapper can fill them.
     */
    public String a;
    public String d;
    public String i;
    public String n;
    public long o;
    public int t;
    public String u;
}
