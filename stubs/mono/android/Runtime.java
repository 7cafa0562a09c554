// Stand-in for the Java side of the Xamarin.Android runtime, which no registry here serves.
// It logs each registration; it binds no native n_ method to a managed handler, so a forwarded
// callback ends at its native method here.
package mono.android;

public class Runtime {
	public static void register (String managedType, Class javaType, String methods)
	{
		StringBuilder names = new StringBuilder ();
		for (String entry : methods.split ("\n")) {
			if (!entry.isEmpty ())
				names.append (' ').append (entry.substring (0, entry.indexOf (':')));
		}
		android.util.Log.i ("monodroid", "register " + managedType + " for " + javaType.getName () + ":" + names);
	}
}
