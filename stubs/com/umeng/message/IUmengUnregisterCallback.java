// Stand-in for the Umeng push SDK's unregister callback (see PushAgent).
package com.umeng.message;

public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
