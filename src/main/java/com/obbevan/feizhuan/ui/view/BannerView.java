/*
 * Shows a swipeable banner of adapter-supplied pages with a row of indicator dots and optional
 * autoplay. setAdapter takes the items and builds a ViewPager plus a dot container. With canCycle
 * the pager gets two extra pages, a copy of the last item in front and a copy of the first at the
 * end. The page listener maps pager positions back to item indexes and jumps off a copy without
 * animation once scrolling stops. A background thread posts the next position to the handler while
 * cycle is on and the user is not dragging.
 */
package com.obbevan.feizhuan.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {

    /**
     * Records whether the last selected pager position was a copy page, so the idle callback knows
     * to jump to the real one.
     */
    enum PageState
        {//三个元素
            first, end, other;
        }

 private BannerAdapter adapter;
    private ViewPager pager;//左右划动轮播界面
    private List<View> pageViews = new ArrayList<>();//轮播的每个界面view，因为可以循环播放，所以集合单独列出来
    private List<?> items;//轮播的每个子项引用
    private LinearLayout dotContainer;//底部圆点容器
    private List<View> dotViews = new ArrayList<>();//每一个底部圆点
    /**
     * An index into items, not a pager position; with canCycle it is the pager position minus one,
     * wrapped at the copy pages.
     */
    private int selectedIndex = 0;// 当前第几张图

    private Drawable defaultDotDrawable = new ColorDrawable(Color.parseColor("#aaaaaa"));//底部圆点默认颜色
    private Drawable selectedDotDrawable = new ColorDrawable(Color.parseColor("#555555"));//底部圆点被选中后的颜色

    private int dotSize = 10;//小圆点的尺寸
    private int dotLRMargin = 5;//小圆点左右的margin
    private int dotBottomMargin = 20;//小圆点距离底部的margin


    private boolean canCycle = true;//轮播图开启循环图效果
    private boolean cycle = false;//是否轮播
    private boolean userScrolling = false;//用户正在触摸，不主动跳转之后一页

    private long cycleTime = 4000;//循环所用的时间
    /**
     * Zero keeps the ViewPager's own scroll timing; any other value installs PagerScroller with
     * this duration.
     */
    private int pagerScrollDuration;//轮播动画所用的时间

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        private boolean scrolled;
        private PageState pageState = PageState.other;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (userPageListener != null) {
                userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);//事件移交给用户自定义的pagechange
            }
        }

        @Override
        public void onPageSelected(int position) {//第 position 页（从0开始），那个位置被选中
            // Example with 3 items and canCycle: positions 0 to 4 map to indexes 2, 0, 1, 2, 0,
            // and positions 0 and 4 set the state to first and end.
            if (canCycle) {//是否开启循环
                if (position == 0) {//到头部第一页
                    pageState = PageState.first;
                    selectedIndex = items.size() - 1;
                } else if (position == items.size() + 2 - 1) {//数据永远比view的个数少两个，这是到达尾部了
                    pageState = PageState.end;
                    selectedIndex = 0;
                } else {//中间页
                    selectedIndex = position - 1;
                    pageState = PageState.other;
                }
            } else {
                selectedIndex = position;
            }
            // Dots update before the user listener runs, and the listener gets the item index
            // rather than the pager position.
            updateDotBackgrounds();
            if (userPageListener != null) {
                userPageListener.onPageSelected(selectedIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {//当前滑动状态（0：空闲，1：拖动中，2：自动滑动中）
            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
            switch (state) {
                // Only once the slide settles does it swap off a copy page, without animation, so
                // the visible content stays the same: with 3 items, idle on 0 jumps to 3 and idle
                // on 4 jumps to 1.
                case ViewPager.SCROLL_STATE_IDLE: {
                    switch (pageState) {
                        case first: {
                            pager.setCurrentItem(items.size() + 1 - 1, false);
                            break;
                        }
                        case end: {
                            pager.setCurrentItem(1, false);
                            break;
                        }
                    }
                    // Cleared on every idle, including after these jumps, which lets autoplay
                    // continue.
                    userScrolling = false;
                    break;
                }
                case ViewPager.SCROLL_STATE_DRAGGING: {//用户拖动中
                    userScrolling = true;
                    break;
                }
            }
        }
    };

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Null or empty items give zero pages; with canCycle one copy is added at each end, so
            // 3 items give 5 pages.
            return (items == null || items.size() < 1) ? 0 : (canCycle ? items.size() + 2 : items.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v;
            if (!canCycle) {//是否开启循环
                v = pageViews.get(position);
            } else {//把头尾两页补齐进行复用
                // Head and tail are views separate from pageViews, since a view has only one
                // parent and the copies can be attached alongside the real pages.
                if (position == 0) {//头页
                    v = headView;
                } else if (position == pageViews.size() + 2 - 1) {//尾页
                    v = tailView;
                } else {//中间页
                    v = pageViews.get(position - 1);
                }
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//移除对应位置的页面
            // Resolves the same view instantiateItem returned for this position, so the mapping in
            // the two methods must stay identical.
            View view;
            if (!canCycle) {
                view = pageViews.get(position);
            } else {
                if (position == 0) {
                    view = headView;
                } else if (position == pageViews.size() + 2 - 1) {
                    view = tailView;
                } else {
                    view = pageViews.get(position - 1);
                }
            }
            container.removeView(view);
        }
    };

    private View headView, tailView;//赋值头尾页

    /**
     * Runs on the looper of the thread that created the view, so autoplay requests from the
     * background thread move the pager there; msg.what holds the target position.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BannerView.this.pager.setCurrentItem(msg.what);//设置展示的项目为指定位置
        }
    };

    private ViewPager.PageTransformer pageTransformer;//viewpager展示动画
    /**
     * Created once per BannerView and reused across rebuilds; it affects a pager only after
     * attachToPager.
     */
    private PagerScroller scroller = new PagerScroller(getContext());//展示动画
    private ViewPager.OnPageChangeListener userPageListener;//各种滑动跳转时的监听（用户自定义）

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each instance starts its own autoplay thread at construction. It only posts pages while
        // cycle is true, and ends once the view leaves its window.
        (cycleThread = new Thread(cycleRunnable)).start();
    }

    public BannerView(Context context) {
        super(context);
        (cycleThread = new Thread(cycleRunnable)).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A thread started by a constructor is kept, so only a detach leads to a new thread here.
        if (cycleThread == null) {
            (cycleThread = new Thread(cycleRunnable)).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The running thread sees it is no longer the current one and ends after its sleep.
        cycleThread = null;
    }

    /**
     * Rebuilds the pager and dots from scratch; it needs adapter and items, since refreshDots and
     * populatePages read them. It is called by setAdapter and setCanCycle.
     */
    private void setupViews() {
        if (pager != null) {
            // Drops the old pager and dot container before the new ones are added.
            removeAllViews();
        }
        selectedIndex = 0;
        pager = new ViewPager(getContext());
       LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(pager,layoutParams);
        pager.setAdapter(pagerAdapter);//viewpager自身适配器以上面新建的pagerAdapter

        pager.addOnPageChangeListener(pageListener);
        // The shared scroller is attached again to each new pager, because the replacement is made
        // per ViewPager instance.
        if (pagerScrollDuration != 0) {
            scroller.attachToPager(pager);
        }
        if (pageTransformer != null) {
            pager.setPageTransformer(true, pageTransformer);
        }

        dotContainer = new LinearLayout(getContext());//底部圆点容器
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        addView(dotContainer,dotParams);
        // The rules go on the same params object the container was added with, so they take effect
        // at the next layout.
        dotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//居于底部
        dotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//居于中部
        // Dots are built before pages; selectedIndex was reset to 0, so the first dot starts
        // selected.
        refreshDots();
        populatePages();
    }

    private void populatePages() {
        // pageViews is rebuilt in item order, so index i holds the view for items.get(i).
        pageViews.clear();//先清掉viewpager界面上所有的内容
        pager.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            pageViews.add(adapter.createView(i, items.get(i)));
            adapter.bindView(pageViews.get(i), i, items.get(i));//把适配器中的结果填入
        }
        if (canCycle && items.size() > 0) {//是否开启头尾刷界面
            // Head copies the last item and tail the first, and each is bound with its real item
            // index.
            headView = adapter.createView(items.size() - 1, items.get(items.size() - 1));
            tailView = adapter.createView(0, items.get(0));
            adapter.bindView(headView, items.size() - 1, items.get(items.size() - 1));
            adapter.bindView(tailView, 0, items.get(0));
            // Position 1 is the first real item when copies exist.
            pager.setCurrentItem(1);//确定本次滑动的页面是第一页
        }
        // Makes the pager read getCount again after the page views change.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every dot so changed drawables, sizes and margins take effect; before setAdapter
     * there is no container, and only the list is cleared.
     */
    private void refreshDots() {
        dotViews.clear();
        if (dotContainer != null) {
            dotContainer.removeAllViews();

            for (int i = 0; i < items.size(); i++) {
                View dot = createDot(i == selectedIndex);
                dotViews.add(dot);
                dotContainer.addView(dot);
            }
        }
    }

    private View createDot(boolean selected) {//判断圆点是否被选中
        View v = new View(getContext());
        if (selected) {
            v.setBackground(selectedDotDrawable);
        } else {
            v.setBackground(defaultDotDrawable);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
        lp.leftMargin = dotLRMargin;
        lp.rightMargin = dotLRMargin;
        lp.bottomMargin = dotBottomMargin;
        v.setLayoutParams(lp);
        return v;
    }

    /**
     * Only swaps backgrounds; the number of dots stays as refreshDots built it.
     */
    private void updateDotBackgrounds() {//圆点被选中后变色
        for (int i = 0; i < dotViews.size(); i++) {
            View v = dotViews.get(i);
            if (i == selectedIndex) {
                v.setBackground(selectedDotDrawable);
            } else {
                v.setBackground(defaultDotDrawable);
            }
        }
    }

    public void setDotDefaultDrawable(Drawable defaultDot) {//用户更改当前Dot样式
        this.defaultDotDrawable = defaultDot;
        refreshDots();
    }

    public void setDotSelectedDrawable(Drawable selectedDot) {
        this.selectedDotDrawable = selectedDot;
        refreshDots();
    }

    /**
     * Before setAdapter the container does not exist and the call has no effect; a later rebuild
     * adds a visible container.
     */
    public void setDotEnable(boolean enable) {//Dot是否显示
        if (dotContainer != null) {
            if (enable) {
                dotContainer.setVisibility(VISIBLE);
            } else {
                dotContainer.setVisibility(GONE);
            }
        }
    }
public BannerAdapter getAdapter() {
    return adapter;
}

/**
 * Uses the adapter's own list by reference and then builds everything; it must run before
 * setSelectItem, which needs the pager.
 */
public void setAdapter(BannerAdapter adapter) {
    this.adapter = adapter;
    this.items = adapter.getItems();
    adapter.attachBanner(this);
    setupViews();
}
    public int getSelectItem() {
        return selectedIndex;
    }

    /**
     * The index is not range-checked here; when copies exist it is shifted by one for the pager,
     * so index 2 becomes position 3.
     */
    public void setSelectItem(int selectItem) {
        this.selectedIndex = selectItem;
        // With canCycle the real pages start at position 1, after the copy page.
        pager.setCurrentItem(canCycle ? selectedIndex + 1 : selectedIndex);
    }

    public boolean isCanCycle() {
        return canCycle;
    }

    /**
     * A rebuild is needed because the page count, the copy pages and the position mapping all
     * change; the selection resets to the first item.
     */
    public void setCanCycle(boolean canCycle) {
        this.canCycle = canCycle;
        if (adapter != null) {
            setupViews();
        }
    }

    public boolean isCycle() {
        return cycle;
    }

    /**
     * Only flips the flag; the autoplay thread sees it at its next check, at most one cycleTime
     * later.
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;

    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return userPageListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.userPageListener = listener;
    }


    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
        refreshDots();
    }

    public void setDotLRMargin(int dotLRMargin) {
        this.dotLRMargin = dotLRMargin;
        refreshDots();
    }

    public void setDotBottomMargin(int dotBottomMargin) {
        this.dotBottomMargin = dotBottomMargin;
        refreshDots();
    }

    /**
     * Zero leaves any scroller already attached in place; only non-zero values update the duration
     * and attach it.
     */
    public void setPagerScrollDuration(int pagerScrollDuration) {
        this.pagerScrollDuration = pagerScrollDuration;
        if (this.pagerScrollDuration != 0) {
            scroller.setDuration(this.pagerScrollDuration);
            if (pager != null) {
                scroller.attachToPager(this.pager);
            }
        }
    }

    /**
     * Read at every sleep, so a new value applies from the next wait.
     */
    public void setCycleTime(long cycleTime) {//轮播的时间速度
        this.cycleTime = cycleTime;
    }

    private volatile Thread cycleThread;
    /**
     * The outer loop waits one cycleTime per turn and ends when this thread is no longer
     * cycleThread. The inner loop advances pages while cycle is on and no drag is in progress.
     */
    private Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            while (cycleThread == Thread.currentThread()) {
                try {
                    Thread.sleep(cycleTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while (cycle && !userScrolling && cycleThread == Thread.currentThread()) {
                    try {
                        if (pager != null && pagerAdapter.getCount() > 0) {
                            // The next position wraps with modulo: with 5 pages it asks for 4 from
                            // 3, the tail copy, which the idle handler then turns into 1.
                            handler.sendEmptyMessage((pager.getCurrentItem() + 1) % pagerAdapter.getCount());
                        }
                        Thread.sleep(cycleTime);
                    } catch (Exception e) {

                    }
                }
            }
        }
    };


    /**
     * Applied now if the pager exists, and again by setupViews on every rebuild.
     */
    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        if (pager != null) {
            pager.setPageTransformer(true, this.pageTransformer);
        }
    }

/**
 * Holds its own copy of the caller's list; BannerView reads that list through getItems and calls
 * createView, then bindView, for each item and for the two copies.
 */
public static abstract class BannerAdapter<T> {
    private List<T> items = new ArrayList<>();
    private BannerView banner;
    private Context context;

    public BannerAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public abstract void bindView(View view, int position, T item);

    /**
     * The default page is an ImageView stretched to fill; bindView is expected to load content
     * into it.
     */
    public View createView(int position, T item) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    public List<T> getItems() {
        return items;
    }

    void attachBanner(BannerView banner) {
        this.banner = banner;
    }
}

    /**
     * Forces one fixed duration onto every scroll the pager starts and ignores the duration the
     * pager asks for; the default is 1000 ms.
     */
    class PagerScroller extends Scroller {
        private int duration = 1000;

        public PagerScroller(Context context) {
            super(context);
        }

        public PagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public PagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        /**
         * If the field lookup or the assignment fails, the stack trace is printed and the pager
         * keeps its own scroller.
         */
        public void attachToPager(ViewPager pager) {
            //通过反射替换viewpager的滚动器，设置切换动画时长
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(pager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //触摸分发时，通知Parentview级联
    private ViewGroup parentView;

    /**
     * While set, this ancestor is asked not to intercept the banner's touches.
     */
    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every action except ACTION_UP sends the request, so the parent cannot take over a swipe
        // partway through. The same check is made in all three touch entry points.
        if (parentView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (parentView != null && event.getAction() != MotionEvent.ACTION_UP) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
