// Stand-in for the unidentified d.g.a.c.a_2 age check.
package d.g.a.c;

import java.util.Calendar;

public final class a_2 {
    private a_2() {
    }

    /** True when someone born on dob is at least years old today (whole years, by calendar date). */
    public static boolean a(Calendar dob, int years) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age >= years;
    }
}
