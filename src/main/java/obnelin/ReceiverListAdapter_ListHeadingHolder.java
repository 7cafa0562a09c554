/*
 * Java peer for a managed list-heading holder object. The static block registers the class with
 * the Mono runtime. Each constructor asks the runtime to create the matching managed object. The
 * reference list keeps objects handed over by the managed side reachable from this instance.
 */
package obnelin;

public class ReceiverListAdapter_ListHeadingHolder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The method table is empty, so no Java method of this class is routed to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListHeadingHolder, TerraFlex", ReceiverListAdapter_ListHeadingHolder.class, __md_methods);
	}


	public ReceiverListAdapter_ListHeadingHolder ()
	{
		super ();
		// Activation happens only when this exact class is constructed. When a subclass is being
		// built, this step is skipped.
		if (getClass () == ReceiverListAdapter_ListHeadingHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListHeadingHolder, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	public ReceiverListAdapter_ListHeadingHolder (android.view.View view)
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListHeadingHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListHeadingHolder, TerraFlex", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
