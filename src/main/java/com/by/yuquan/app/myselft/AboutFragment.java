/*
 * Shows an about screen with the app's version name, a version row that opens a dialog, three
 * entries that open AboutAgreementActivity and an update row. onCreateView binds the views, wires
 * the version row, builds the handler and then starts an update check through UpdateAppUtil with
 * that handler. The handler writes the check result into isupdate_app_txt. updateApp later reads
 * that same label to decide whether to call UpdateAppUtil again, so the label text is the only
 * state passed from the check to the user's tap.
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

public class AboutFragment extends BaseFragment {
      @BindView(R.id.version)
      public TextView version;

      @BindView(R.id.rl_version)
      public RelativeLayout rl_version;
      @BindView(R.id.isupdate_app_txt)
      public TextView isupdate_app_txt;
      /**
       * Built by initHander on the fragment's UI thread with that thread's looper, so its callback
       * runs on the UI thread and may set view text.
       */
      private Handler handler;
      @Nullable
      @Override
      public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          // ButterKnife.bind has to run before initView, because initView reads the bound fields.
          mView=inflater.inflate(R.layout.aboutfragment_layout,null);
          unbinder= ButterKnife.bind(this,mView);
          initView();
          try {
              // Has to run before the update check below, which receives this handler; an
              // exception here is only logged.
              initHander();
          } catch (Exception e) {
              e.printStackTrace();
          }
          UpdateAppUtil.getInstance(getContext()).updateApp(false,handler);
          return mView;
      }

    /**
     * Receives the update check result and shows whether a new version exists.
     * @throws Exception
     */
    private void initHander() throws Exception {
        // what 0 sets the new-version text and what 201 the no-update text, and any other what
        // leaves the label as it is. Returning false also passes the message on to the plain
        // Handler's own handleMessage.
        this.handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what){
                        case 0:
                            isupdate_app_txt.setText("发现新版本");
                            break;
                        case 201:
                            isupdate_app_txt.setText("暂无更新");
                            break;
                    }
                }catch (Exception ex){

                }

                return false;
            }
        });
    }

    private void initView() {
          setTitleName("关于我们");
            version.setText(AppUtils.getVerName(getContext()));
          rl_version.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                      // Html.fromHtml turns the <br/> into a line break and String.valueOf
                      // flattens the result back to plain text, so version name 1.2.0 and
                      // interface version 3 show as two lines. Both callback branches only
                      // dismiss.
                      CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml("App版本："+AppUtils.getVerName(getContext())+"<br/>接口版本："+AppUtils.getAppVersion())),
                              new CommomDialog.OnCloseListener() {
                                  @Override
                                  public void onClick(Dialog dialog, boolean confirm) {
                                      if (confirm) {
                                          dialog.dismiss();
                                      } else {
                                          dialog.dismiss();
                                      }
                                  }
                              }).setTitle("");
                      dialog.isShowCancel(View.GONE);
                      dialog.show();

              }
          });


      }

      @OnClick(R.id.yinsizhengce)
      public  void yinsizhengce(){
          // Each of the three agreement handlers returns early when ClickUtils.isFastClick()
          // reports false, before any intent is built.
          if (!ClickUtils.isFastClick()) {
              return;
          }
          // The type extra is the only difference between the three handlers: "1" here, "2" from
          // userxieyi and "3" from jiaoyixieyi.
          Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
            intent.putExtra("type","1");
          startActivity(intent);
      }
    @OnClick(R.id.userxieyi)
    public  void userxieyi(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","2");
        startActivity(intent);
    }

    @OnClick(R.id.jiaoyixieyi)
    public  void jiaoyixieyi(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","3");
        startActivity(intent);
    }
    @OnClick(R.id.updateApp)
    public  void updateApp(){
          if (!ClickUtils.isFastClick()) {
              return;
          }
          // The choice rests on the label alone. Until the handler has set the what-0 text, a tap
          // does nothing; after that, UpdateAppUtil is called with true and no handler.
          String txt=String.valueOf(isupdate_app_txt.getText());

         if("发现新版本".equals(txt)){
              UpdateAppUtil.getInstance(getContext()).updateApp(true,null);
          }

  }
}
