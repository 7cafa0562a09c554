/*
 * Activity peer whose creation and permission-result callbacks are handed directly to managed
 * implementations. The static registration binds the two native methods named in the method table.
 * The constructor activates the managed activity object. The reference list keeps objects supplied
 * by the runtime reachable.
 */
package obnelin;

public class ReceiverListView
	extends obnelin.ActivityBaseEx
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry gives the native name, its JNI signature and the managed handler getter. For
		// example, (I[Ljava/lang/String;[I)V takes an int, a String array and an int array, and
		// returns void.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ReceiverListView, TerraFlex", ReceiverListView.class, __md_methods);
	}


	public ReceiverListView ()
	{
		super ();
		if (getClass () == ReceiverListView.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListView, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Java calls no super here. Any base-class behaviour is left to the managed implementation.
	 */
	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		// The request code, permission names and grant results go unchanged to the managed
		// handler.
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	/**
	 * This has no Java body. It works only after the registration above has bound it.
	 */
	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);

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
