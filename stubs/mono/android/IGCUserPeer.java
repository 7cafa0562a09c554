// Stand-in for the Java side of the Xamarin.Android runtime, which no registry here serves:
// the interface that every Java peer implements so the runtime can pin objects to it.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
