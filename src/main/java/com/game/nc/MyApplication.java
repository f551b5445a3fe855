package com.game.nc;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class MyApplication extends com.zzy.Heart.MyApplication {
	
	private static final String TAG = MyApplication.class.getName();
    public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";
	private PushAgent mPushAgent;
	public static IUmengRegisterCallback mRegisterCallback;
    public static IUmengUnregisterCallback mUnregisterCallback;
    public static String pushIcon = "ncpushimg";
	
    @Override
	public void onCreate() {
		super.onCreate();
		System.out.println("layout id : " 
				+ String.valueOf(getId(this, "notification_view", "layout")));
		openPush();//开启推送
	}
	
    
    /** 
     * 开始友盟推送 
     */
    public void openPush() {
    	mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true); //推送debug开关
		
		//推送消息处理
		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			//处理自定义消息
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				new Handler(getMainLooper()).post(new Runnable() {
					@Override
                    public void run() {
						UTrack.getInstance(getApplicationContext()).trackMsgClick(msg, false);
                        Toast.makeText(context, msg.custom,Toast.LENGTH_LONG).show();
                    }
                });
            }
			
		    //自定义推送显示界面
			@Override
			public Notification getNotification(Context context, UMessage msg) {
				Notification mNotification = null;
				switch (msg.builder_id) {
				case 1:
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
					RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
							getId(MyApplication.this, "notification_view", "layout"));
					myNotificationView.setTextViewText(getId(MyApplication.this, "notification_title", "id"), msg.title);
					myNotificationView.setTextViewText(getId(MyApplication.this, "notification_text", "id"), msg.text);
		            myNotificationView.setImageViewResource(getId(MyApplication.this, "pushImg", "id"),
		            		getId(MyApplication.this, pushIcon, "drawable"));
		            
		            builder.setContent(myNotificationView);
		            builder.setAutoCancel(true); 
		            mNotification = builder.build();
		            mNotification.contentView = myNotificationView;
		            return mNotification;
				} 
				return super.getNotification(context, msg);
			}   
		};
		mPushAgent.setMessageHandler(messageHandler);
		
		//通知点击处理
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			@Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }   
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		
		mRegisterCallback = new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String registrationId) {
                Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
                sendBroadcast(intent);
            }
        };
        mPushAgent.setRegisterCallback(mRegisterCallback);
        
        mUnregisterCallback = new IUmengUnregisterCallback() {
            @Override
            public void onUnregistered(String registrationId) {
                Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
                sendBroadcast(intent);
            }
        };
        mPushAgent.setUnregisterCallback(mUnregisterCallback);
    }
    
    /**
     * 获取app资源ID
     */
	public static int getId(Context mContext, String name, String type, String packageName) {
		return mContext.getResources().getIdentifier(name, type, packageName);
	}
	/**
	 * 获取app资源ID
	 */
	public static int getId(Context mContext, String name, String type) {
		return getId(mContext, name, type, mContext.getPackageName());
	}
}
