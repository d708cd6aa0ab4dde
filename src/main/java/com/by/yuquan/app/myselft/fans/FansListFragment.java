/*
 * Shows a user's team list with a referrer card, seven category counters, a search box and an
 * endless-scrolling list. Every request goes through initData, which records the page and search
 * text and asks MySelfService for one page. The answer is posted to a main-thread Handler, which
 * hands the data to initDataView or stops paging on failure. initDataView refreshes the counters
 * and the referrer card, then either replaces the list (page 1) or appends to it. The page, type
 * and keyword fields are shared by the load-more listener, the category buttons and the search
 * toggle, and initHandler must run before anything can request data.
 */
package com.by.yuquan.app.myselft.fans;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.FansAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class FansListFragment extends BaseFragment implements TextWatcher, View.OnClickListener  {


    @BindView(R.id.search_edit)
    public EditText search_edit;
    @BindView(R.id.edit_content_del)
    public LinearLayout edit_content_del;
    @BindView(R.id.search_quxiao_btn)
    public LinearLayout search_quxiao_btn;
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.search_submit_text)
    public TextView search_submit_text;

    /**
     * Seven category buttons, each showing a label and a count as two HTML lines; a click picks
     * the type sent with the next requests.
     */
    @BindView(R.id.fans_jinri)
    public RadioButton fans_jinri;
    @BindView(R.id.fans_zuitian)
    public RadioButton fans_zuitian;
    @BindView(R.id.fans_zhidai)
    public RadioButton fans_zhidai;
    @BindView(R.id.fans_zhidai_xiaji)
    public RadioButton fans_zhidai_xiaji;
    @BindView(R.id.zongrenshu)
    public RadioButton zongrenshu;
    @BindView(R.id.zhijiedaili)
    public RadioButton zhijiedaili;
    @BindView(R.id.liebianrenshu)
    public RadioButton liebianrenshu;
    /**
     * Backing data of the list, passed to FansAdapter in initListView; every change to it below is
     * followed by a matching notify call on that adapter so positions stay in step.
     */
    private ArrayList<HashMap<String,String>> list = new ArrayList<>();
    private LoadMoreAdapter loadMoreAdapter;
    private FansAdapter adapter;
    /**
     * Handle given by the wrapper on each load-more call; it stays null until the first such call.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private Handler handler;
    /**
     * Last page asked for, not the last one received: 0 before any request, and set by initData
     * before the service answers.
     */
    private int page = 0;
    /**
     * Category sent to the service; 1 is the same value the total-count button selects.
     */
    private int type = 1;
    /** The search text the shown list's first page was asked with. */
    private String keyword = "";


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the view and the ButterKnife unbinder go into fields inherited
        // from BaseFragment.
        mView = inflater.inflate(R.layout.fanslistfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before initListView, because the list's load-more callback leads
        // to initData, whose answer is sent through it.
        initHandler();
        initView();
        initErrorView();
        initListView();
    }

    private void initErrorView() {
        // The text from AppApplication.NODATA_TEXT replaces the layout's own only when it is set
        // and is not the string "null".
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT)){
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }



    private void initView() {
        // Counters start at zero until the first answer arrives; Html.fromHtml turns the br tag
        // into a line break between label and count.
        fans_jinri.setText(Html.fromHtml("今日<br/>0"));
        fans_zuitian.setText(Html.fromHtml("昨日<br/>0"));
        fans_zhidai.setText(Html.fromHtml("直代<br/>0"));
        fans_zhidai_xiaji.setText(Html.fromHtml("直代下级<br/>0"));
        zongrenshu.setText(Html.fromHtml("总人数<br/>0"));
        zhijiedaili.setText(Html.fromHtml("直属代理<br/>0"));
        liebianrenshu.setText(Html.fromHtml("裂变人数<br/>0"));
        search_edit.setHint("请输入昵称或手机号");

        titleBar_back.setOnClickListener(this);
        search_edit.addTextChangedListener(this);
        search_quxiao_btn.setOnClickListener(this);
        edit_content_del.setOnClickListener(this);
        // INVISIBLE hides the back control but keeps its space in the title bar.
        if (getActivity() instanceof MainTabAcitivity) {
            titleBar_back.setVisibility(View.INVISIBLE);
        }

    }

    @BindView(R.id.rl_tjr)
    public RelativeLayout rl_tjr;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.user_yqm)
    public TextView user_yqm;
    @BindView(R.id.tjy_lv)
    public TextView tjy_lv;
    @BindView(R.id.tjr_weixin)
    public TextView tjr_weixin;
    @BindView(R.id.tjr_phone)
    public TextView tjr_phone;

    /**
     * Applies one answer: referrer card, counters, then the list. Keys are read loosely, since
     * String.valueOf turns a missing value into "null", which is why each check also tests that
     * string. Any exception, such as a missing info list, ends the update where it stands with no
     * message.
     */
    private void initDataView(HashMap data) {
        try {
            if (data==null){
                return;
            }
            // The card is hidden when the key is absent or holds null, since both print as "null".
            if (TextUtils.isEmpty(String.valueOf(data.get("referrer")))||data.get("referrer")==null||"null".equals(String.valueOf(data.get("referrer")))) {
                rl_tjr.setVisibility(View.GONE);
            } else {
                HashMap referrer=new HashMap();
                // If referrer is not a HashMap, the empty map stays and every field read below
                // comes out as "null".
                try {
                     referrer = (HashMap) data.get("referrer");
                }catch (Exception e){
                }
                String avatar = String.valueOf(referrer.get("avatar"));
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(30)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(30)));
                GlideUrl glideUrl=null;
                // With no GlideUrl, Glide shows the fallback image, and a failed load shows the
                // error image; both are the default user logo.
                if (!TextUtils.isEmpty(avatar)){
                    glideUrl=new GlideUrl(avatar,new LazyHeaders.Builder().build());
                }
                Glide.with(this).
                        load(glideUrl).
                        apply(options).
                        error(R.mipmap.userlogo).
                        fallback(R.mipmap.userlogo).
                        into(user_logo);
                String nickname = String.valueOf(referrer.get("nickname"));
                // This falls back to the mobile number when nickname is empty or missing ("null").
                if (TextUtils.isEmpty(nickname)||"null".equals(nickname)) {
                    nickname = String.valueOf(referrer.get("mobile"));
                }
                user_yqm.setText(nickname);
                String lv = String.valueOf(referrer.get("lv"));
                if (!TextUtils.isEmpty(lv)&&!"null".equals(lv)) {
                    tjy_lv.setText(lv);
                    tjy_lv.setVisibility(View.VISIBLE);
                } else {
                    tjy_lv.setVisibility(View.GONE);
                }
                // A missing wx_number or mobile shows as 无, which copeClick checks to skip
                // copying.
                String wx_number = String.valueOf(referrer.get("wx_number"));
                if (TextUtils.isEmpty(wx_number)||"null".equals(wx_number)) {
                    wx_number="无";
                }
                tjr_weixin.setText(wx_number);
                String mobile = String.valueOf(referrer.get("mobile"));
                if (TextUtils.isEmpty(mobile)||"null".equals(mobile)) {
                    mobile="无";
                }
                tjr_phone.setText(mobile);
                rl_tjr.setVisibility(View.VISIBLE);
            }
            ArrayList<HashMap<String, String>> fans = (ArrayList) data.get("info");
            // Counts are inserted as returned, so a missing key prints as null; num1 feeds both
            // the fans_zhidai and zhijiedaili buttons.
            fans_jinri.setText(Html.fromHtml("今日<br/>"+data.get("numToday")));
            fans_zuitian.setText(Html.fromHtml("昨日<br/>"+data.get("numYesterday")));
            fans_zhidai.setText(Html.fromHtml("直代<br/>"+data.get("num1")));
            fans_zhidai_xiaji.setText(Html.fromHtml("直代下级<br/>"+data.get("num2")));
            zongrenshu.setText(Html.fromHtml("总人数<br/>"+data.get("numAll")));
            zhijiedaili.setText(Html.fromHtml("直属代理<br/>"+data.get("num1")));
            liebianrenshu.setText(Html.fromHtml("裂变人数<br/>"+data.get("num6")));
            // Page 1 replaces the list. The old size is read before the clear so the removal
            // notice covers the right range: with 25 rows shown, positions 0 to 24 are removed.
            if (page==1){
                int removed = list.size();
                list.clear();
                adapter.notifyItemRangeRemoved(0, removed);
                // A new first page (another type, a search) pages on again after an earlier end.
                if (loadMoreEnabled != null) {
                    loadMoreEnabled.setLoadMoreEnabled(true);
                }
                // An empty first page shows the no-message view in place of the list and stops
                // here.
                if (fans.size()==0){
                    nomessage_layout.setVisibility(View.VISIBLE);
                    fans_list.setVisibility(View.GONE);
                    return;
                }else {
                    nomessage_layout.setVisibility(View.GONE);
                    fans_list.setVisibility(View.VISIBLE);
                }
            }

            // An empty later page marks the end, so paging is switched off and the no-more footer
            // is shown. Pages above 1 are only asked for from onLoadMore, which has already set
            // loadMoreEnabled.
            if (fans.size() == 0&&page!=1) {
                //设置显示没有更多的view
                loadMoreEnabled.setLoadMoreEnabled(false);
                loadMoreAdapter.setShowNoMoreEnabled(true);
                //数据未改变,刷新时需刷新一下,数据无需刷新
                adapter.notifyItemChanged(list.size());
                return;
            }
            // Existing items keep their positions and new ones start at the old size. For example,
            // 20 items plus a page of 10 are inserted at positions 20 to 29.
            int size = list.size();
            list.addAll(fans);
            adapter.notifyItemRangeInserted(size, fans.size());
        } catch (Exception e) {
        }
    }
    @OnClick({R.id.weixin_layout, R.id.phoneNum_layout})
    public void copeClick(View view){
        switch (view.getId()){
            case R.id.weixin_layout:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String wxNumber = tjr_weixin.getText().toString();
                if (!"无".equals(wxNumber)) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", wxNumber);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.phoneNum_layout:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String mobile = tjr_phone.getText().toString();
                if (!"无".equals(mobile)) {
                    ClipboardManager clipboard2 = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData clip2 = ClipData.newPlainText("text", mobile);
                    clipboard2.setPrimaryClip(clip2);
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;
    @BindView(R.id.fans_list)
    public RecyclerView fans_list;


    private void initHandler() {
        // The handler is created on the main thread in onViewCreated, so the callback runs there
        // even if the service answers on another thread. Only what 0 carries data; what 1 is a
        // refused or unanswered page.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    initDataView((HashMap) msg.obj);
                } else if (msg.what == 1) {
                    // Paging stops as after an empty page, so no later page is asked for with
                    // this one missing.
                    loadMoreEnabled.setLoadMoreEnabled(false);
                    adapter.notifyItemChanged(list.size());
                }
                // Returning false lets the Handler's own handleMessage run as well, which adds
                // nothing for a Handler built from a callback alone.
                return false;
            }
        });
    }

    /**
     * 请求粉丝数据，page 为当前请求的页数，从1开始
     * @param page
     * @param type
     */
    private void initData(int page,int type) {
        // The page is recorded before the request, so initDataView judges an answer by the page of
        // the latest request.
        this.page = page;
        // A first page (search, category change) reads the search box; later pages keep the text
        // that their first page was asked with, so one list never mixes two filters.
        if (page == 1) {
            keyword = search_edit.getText().toString();
        }
        String searchString = keyword;
        // A success posts the answer's data entry as what 0, and initDataView ignores it if it is
        // null; a failure posts what 1 with no data.
        MySelfService.getInstance(getContext()).userTeamInfo(page,type,searchString,new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                Message message = new Message();
                message.what = 0;
                message.obj = map.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(1);
            }
        },this));
    }

    private void initListView() {
        // The adapter gets the same list object that initDataView fills and clears.
        adapter = new FansAdapter(getContext(), list);
        fans_list.setNestedScrollingEnabled(false);
        fans_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        fans_list.setAdapter(adapter);
        //使用类似RecyclerView.Adapter的使用方式，getItemCount的实现要交给被包装的Adapter
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The handle is kept so initDataView and the failure branch can switch
                        // paging off, or on again for a new first page.
                        loadMoreEnabled = enabled;
                        GifImageView gifImageView = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // A custom loading image from ImageUtils is used when there is one,
                        // otherwise the bundled loading_dialog drawable.
                        byte[] loading_img = ImageUtils.getLoading_img(getContext());
                        if (loading_img!=null){
                            Glide.with(getContext()).load(loading_img).into(gifImageView);
                        }else {
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(gifImageView);
                        }
                        if(gifImageView!= null){
                            gifImageView.startAnimation();
                        }
                        // The pre-increment moves the shared page before the call: from 0 the
                        // first call asks for page 1, and after a category change sets page 1 the
                        // next call asks for 2.
                        initData(++page, type);
                    }
                }).into(fans_list);
    }
    @OnClick({R.id.fans_jinri, R.id.fans_zuitian, R.id.fans_zhidai, R.id.fans_zhidai_xiaji, R.id.zongrenshu, R.id.zhijiedaili, R.id.liebianrenshu})
    public void onTpypeChanged(View view){
        // A throttled click changes neither the page nor the type used by the next load-more request.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        page =1;
        switch (view.getId()) {
            case R.id.fans_jinri:
                type=5;
                break;
            case R.id.fans_zuitian:
                type=4;
                break;
            case R.id.fans_zhidai:
                type=2;
                break;
            case R.id.fans_zhidai_xiaji:
                type=3;
                break;
            case R.id.zongrenshu:
                type=1;
                break;
            case R.id.zhijiedaili:
                type=2;
                break;
            case R.id.liebianrenshu:
                type=6;
                break;
        }
        initData(1,type);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_back:
                getActivity().finish();
                break;
            case R.id.edit_content_del:
                // Clearing the box resets the button to 搜索 but sends no request, so the list keeps
                // the results for the earlier keyword.
                search_edit.setText("");
                search_submit_text.setText("搜索");
                break;
            case R.id.search_quxiao_btn:
                changeSubmitText();
                break;
        }
    }

    /**
     * The submit label doubles as state. 搜索 starts a page-1 search with the box text and becomes
     * 取消. 取消 clears the box and the label without a new request, so the list and keyword stay
     * until the next first page.
     */
    private void changeSubmitText() {
        String search_val = search_submit_text.getText().toString();
        if ("搜索".equals(search_val)) {
            page=1;
            initData(page, type);
            search_submit_text.setText("取消");
            return;
        } else {
            search_submit_text.setText("搜索");
            search_edit.setText("");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The clear button shows only while the box has text; setText("") from the clear or cancel
        // paths also lands here and hides it.
        if (charSequence.length() > 0) {
            edit_content_del.setVisibility(View.VISIBLE);
        } else {
            edit_content_del.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
