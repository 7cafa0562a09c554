/*
 * Java peer for a managed device list-item holder. Registration binds the class to its managed
 * type. Each constructor creates the managed counterpart, and a reference list pins objects for as
 * long as the managed side wants them kept.
 */
package obnelin;

public class ReceiverListAdapter_ListItemDeviceHolder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The table is empty, so no Java methods are bound to managed handlers.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemDeviceHolder, TerraFlex", ReceiverListAdapter_ListItemDeviceHolder.class, __md_methods);
	}


	public ReceiverListAdapter_ListItemDeviceHolder ()
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListItemDeviceHolder.class) {
			// The class check keeps a subclass constructor from activating this managed type in
			// place of its own.
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemDeviceHolder, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	public ReceiverListAdapter_ListItemDeviceHolder (android.view.View view)
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListItemDeviceHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemDeviceHolder, TerraFlex", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	/**
	 * The list holds strong references, so anything added stays alive as long as this instance
	 * does, or until it is cleared.
	 */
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
