// Stand-in for the Java side of the Xamarin.Android runtime, which no registry here serves.
// It logs each activation; there is no managed object to create here.
package mono.android;

public class TypeManager {
	public static void Activate (String managedType, String signature, Object instance, Object[] args)
	{
		android.util.Log.i ("monodroid", "activate " + managedType + " (" + signature + ") with " + args.length + " argument(s)");
	}
}
