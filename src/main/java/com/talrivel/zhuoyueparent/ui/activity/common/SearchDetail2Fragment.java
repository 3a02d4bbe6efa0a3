/*
 * Builds a search summary page that sends four requests for the same query text, one for each
 * search type (4, 2, 5 and 8), and fills one section per type with the first few hits. Each
 * response is parsed in its callback. Then, on the UI thread, it shows its section, trims the hits
 * into that section's own list and rebuilds that section's adapter. Those four lists are what the
 * click handlers read, so a click resolves against whatever the latest response put there. The
 * "more" rows hand off to the hosting SearchActivity by page index, and a failed request replaces
 * the sections with a network-error panel and a retry link.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.SearchAdapter2;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.SearchResult;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDetail2Fragment extends BaseFragment {
    /**
     * Query text from the "search_content" argument. It is read once in initView and sent as the
     * "data" parameter of every request.
     */
    private String content;

    @BindView(R.id.authorRecyclerView)
    public RecyclerView authorRecyclerView;
    @BindView(R.id.courseRecyclerView)
    public RecyclerView courseRecyclerView;
    @BindView(R.id.smallCourseRecyclerView)
    public RecyclerView smallCourseRecyclerView;
    @BindView(R.id.videoRecyclerView)
    public RecyclerView videoRecyclerView;

    @BindView(R.id.allLayout)
    public LinearLayout allLayout;
    @BindView(R.id.authorLayout)
    public LinearLayout authorLayout;
    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;
    @BindView(R.id.smallCourseLayout)
    public LinearLayout smallCourseLayout;
    @BindView(R.id.videoLayout)
    public LinearLayout videoLayout;
    @BindView(R.id.searchNullLayout)
    public LinearLayout searchNullLayout;

    @BindView(R.id.moreCourse)
    public LinearLayout moreCourse;
    @BindView(R.id.moreSmallCourse)
    public LinearLayout moreSmallCourse;
    @BindView(R.id.moreVideo)
    public LinearLayout moreVideo;

    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    /**
     * Refers to the adapter built by the most recent setAdapter call, whichever section that was;
     * each rebuild replaces it.
     */
    private SearchAdapter2 adapter;
    private SearchActivity searchActivity;
    /**
     * Per-section result lists: 1 for type 4, 2 for type 2, 3 for type 5 and 4 for type 8. Each
     * response clears and refills its list in place, and the matching adapter and click handler
     * read that same instance.
     */
    private List<SearchResult> beanList1 = new ArrayList<>();
    private List<SearchResult> beanList2 = new ArrayList<>();
    private List<SearchResult> beanList3 = new ArrayList<>();
    private List<SearchResult> beanList4 = new ArrayList<>();
    /**
     * Starts true. It turns false on the first type 4, 2, 5 or 8 response whose callback type is
     * not 2, and it is never set back to true, not even by retry. Only the type 8 branch reads it,
     * to choose between the empty panel and the sections.
     */
    private boolean allNull = true;

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_detail2;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // content must be set before the requests below, because each one reads it while building
        // its parameters.
        content = arguments.getString("search_content");
        // These are four independent requests, and their responses may arrive in any order. Each
        // response updates only its own section, except type 8, which also decides whether the
        // empty panel is shown.
        getDynamicListData(4);
        getDynamicListData(2);
        getDynamicListData(5);
        getDynamicListData(8);
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sends all four requests again and hides the link at once; a new failure
                // shows it again.
                SearchDetail2Fragment.this.getDynamicListData(4);
                SearchDetail2Fragment.this.getDynamicListData(2);
                SearchDetail2Fragment.this.getDynamicListData(5);
                SearchDetail2Fragment.this.getDynamicListData(8);
                tx_refresh.setVisibility(View.GONE);
            }
        });

        // The hosting activity is cast to SearchActivity, so any other host fails here with
        // ClassCastException. jumpPage receives 1, 2 and 3 from the course, small-class and video
        // "more" rows.
        searchActivity = (SearchActivity) getActivity();
        moreCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchActivity.jumpPage(1);
            }
        });
        moreSmallCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchActivity.jumpPage(2);
            }
        });
        moreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchActivity.jumpPage(3);
            }
        });
    }

    /**
     * Requests page 1 with limit 10 for one search type. searchType is final so the callbacks can
     * tell which section a response belongs to.
     */
    private void getDynamicListData(final int searchType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        map.put("type", searchType);
        map.put("data", content);
        HttpHelper.gethttpHelper().doGet(Connects.search_result_url, map, new CallBack() {
            @Override
            public void success(final int type, String result) {
                // Parsing happens on the callback's thread; views are touched only inside the
                // runOnUiThread block.
                final ArrayList<SearchResult> searchResults = DataFactory.jsonToArrayList(result, SearchResult.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result leaves every view as it was, and the empty-panel
                        // decision is skipped too.
                        if (searchResults != null) {
                            if (searchType == 4) {//作者
                                // When the callback type is 2, the section keeps the visibility it
                                // has in the layout, and its list keeps any earlier contents.
                                if (type != 2) {
                                    allNull = false;
                                    authorLayout.setVisibility(View.VISIBLE);
                                    // Every section that gets results also hides the empty or
                                    // error panel and shows the container, so a later success
                                    // overrides a panel shown earlier.
                                    showSections();
                                    // Keeps the first five authors, so 10 results become 5. With
                                    // five or fewer, all of them replace the list.
                                    if (searchResults.size() > 4) {
                                        beanList1.clear();
                                        beanList1.add(searchResults.get(0));
                                        beanList1.add(searchResults.get(1));
                                        beanList1.add(searchResults.get(2));
                                        beanList1.add(searchResults.get(3));
                                        beanList1.add(searchResults.get(4));
                                    } else {
                                        beanList1.clear();
                                        beanList1.addAll(searchResults);
                                    }
                                    setAdapter(4);
                                }
                            } else if (searchType == 2) {//课程
                                if (type != 2) {
                                    allNull = false;
                                    courseLayout.setVisibility(View.VISIBLE);
                                    showSections();
                                    // Course sections keep at most two items, so 10 results become
                                    // 2. A single result replaces the list.
                                    if (searchResults.size() > 1) {
                                        beanList2.clear();
                                        beanList2.add(searchResults.get(0));
                                        beanList2.add(searchResults.get(1));
                                    } else {
                                        beanList2.clear();
                                        beanList2.addAll(searchResults);
                                    }
                                    setAdapter(2);
                                }
                            } else if (searchType == 5) {//小班课
                                if (type != 2) {
                                    allNull = false;
                                    smallCourseLayout.setVisibility(View.VISIBLE);
                                    showSections();
                                    // Small classes use the same two-item cap as courses: 10 hits
                                    // become 2, and one hit replaces the list. An empty result
                                    // clears the list but still shows the section.
                                    if (searchResults.size() > 1) {
                                        beanList3.clear();
                                        beanList3.add(searchResults.get(0));
                                        beanList3.add(searchResults.get(1));
                                    } else {
                                        beanList3.clear();
                                        beanList3.addAll(searchResults);
                                    }
                                    setAdapter(5);
                                }
                            } else if (searchType == 8) {//视频课
                                // Only the video branch has an else. When its callback type is 2,
                                // it uses allNull to choose between the empty panel and the
                                // sections.
                                if (type != 2) {
                                    allNull = false;
                                    videoLayout.setVisibility(View.VISIBLE);
                                    showSections();
                                    if (searchResults.size() > 1) {
                                        beanList4.clear();
                                        beanList4.add(searchResults.get(0));
                                        beanList4.add(searchResults.get(1));
                                    } else {
                                        beanList4.clear();
                                        beanList4.addAll(searchResults);
                                    }
                                    setAdapter(8);
                                } else {
                                    // Example: if types 4, 2 and 5 have each answered with
                                    // callback type 2 and video then also gets 2, allNull is still
                                    // true and the empty panel replaces the sections. If any of
                                    // them has already filled a section, the sections stay. A
                                    // section filled after this point calls showSections itself.
                                    if (allNull) {
                                        allLayout.setVisibility(View.GONE);
                                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                                        tx_class_null.setText("暂时没搜索到内容~");
                                        searchNullLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        searchNullLayout.setVisibility(View.GONE);
                                        allLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                // Any single failure hides every section and shows the error panel and the retry
                // link, even if other requests succeeded. A later success shows the sections again
                // through showSections, but it leaves tx_refresh as it is.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchNullLayout.setVisibility(View.VISIBLE);
                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                        tx_class_null.setText("网络似乎断开了，请刷新重试~");
                        allLayout.setVisibility(View.GONE);
                        tx_refresh.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Called by each filled section to hide the empty or error panel and show the sections
     * container.
     */
    private void showSections() {
        searchNullLayout.setVisibility(View.GONE);
        allLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called only with 4, 2, 5 or 8. Each call makes a new layout manager and a new SearchAdapter2
     * over that section's list, then wires item clicks back to the same list.
     */
    private void setAdapter(final int searchType) {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        if (searchType == 4) {
            // Authors scroll sideways; the other three sections are vertical lists.
            hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter = new SearchAdapter2(searchActivity, beanList1);
            authorRecyclerView.setLayoutManager(hLayoutManager);
            authorRecyclerView.setAdapter(adapter);
        } else if (searchType == 2) {
            hLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new SearchAdapter2(searchActivity, beanList2);
            courseRecyclerView.setLayoutManager(hLayoutManager);
            courseRecyclerView.setAdapter(adapter);
        } else if (searchType == 5) {
            hLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new SearchAdapter2(searchActivity, beanList3);
            smallCourseRecyclerView.setLayoutManager(hLayoutManager);
            smallCourseRecyclerView.setAdapter(adapter);
        } else if (searchType == 8) {
            hLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new SearchAdapter2(searchActivity, beanList4);
            // The video section uses its own manager that refuses vertical scrolling, so its rows
            // don't scroll inside the page.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            videoRecyclerView.setLayoutManager(layoutManager);
            videoRecyclerView.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(new SearchAdapter2.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position comes from the adapter. An out-of-range index is caught and leaves
                // searchResult null, so the click does nothing.
                SearchResult searchResult = null;
                try {
                    if (searchType == 4) {
                        searchResult = beanList1.get(position);
                    } else if (searchType == 2) {
                        searchResult = beanList2.get(position);
                    } else if (searchType == 5) {
                        searchResult = beanList3.get(position);
                    } else if (searchType == 8) {
                        searchResult = beanList4.get(position);
                    }
                } catch (Exception e) {
                }
                if (searchResult != null) {
                    // Routing goes by the result's own type field, not by the section it sits in.
                    // Type 2 opens the course by course id, and type 4 opens the user detail by
                    // user id. Any other type, or a missing nested object, does nothing.
                    int type = searchResult.getType();
                    if (type == 2) {//课程
                        SearchResult.Course course = searchResult.getCourse();
                        if (course != null) {
                            RouterCenter.toCourseComplete(course.getCourseId());
                        }
                    } else if (type == 4) {//讲师
                        SearchResult.User user = searchResult.getUser();
                        if (user != null) {
                            RouterCenter.toUserDetail(user.getId());
                        }
                    }
                }
            }
        });
    }
}
