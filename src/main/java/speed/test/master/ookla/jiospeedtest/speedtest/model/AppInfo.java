package speed.test.master.ookla.jiospeedtest.speedtest.model;

import com.google.firebase.database.h;

// Field names are the keys of the database entries and must not be renamed.
@h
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
