/*
 * Shows the combined results page of a search for the keyword in the "search_content" argument. It
 * sends four requests to the search endpoint, for users, courses, micro-courses and short videos,
 * each asking for page 1 with at most five hits. Each reply is parsed and, on the UI thread,
 * copied into its own list and shown in its own section through setAdapter, which builds the
 * adapter and click handler for that section. Throughout the file, the int codes 4, 2, 5 and 8 tie
 * a request to its list, layout and recycler view. The course, micro-course and video "more" rows
 * ask the host SearchActivity to switch pages.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.SearchAdapter2;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.SearchResult;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名 SearchDetail2Fragment
 */
public class SearchDetail2Fragment extends BaseFragment {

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

    @BindView(R.id.moreCourse)
    public LinearLayout moreCourse;
    @BindView(R.id.moreSmallCourse)
    public LinearLayout moreSmallCourse;
    @BindView(R.id.moreVideo)
    public LinearLayout moreVideo;

    private SearchAdapter2 adapter;

    /**
     * Set from getActivity() in initView. The cast requires the host to be a SearchActivity, and
     * this reference is passed to every adapter.
     */
    private SearchActivity searchActivity;

    /**
     * One list per section: beanList1 holds users (code 4), beanList2 courses (2), beanList3
     * micro-courses (5) and beanList4 short videos (8).
     */
    private List<SearchResult> beanList1 = new ArrayList<>();
    private List<SearchResult> beanList2 = new ArrayList<>();
    private List<SearchResult> beanList3 = new ArrayList<>();
    private List<SearchResult> beanList4 = new ArrayList<>();
    /**
     * The search keyword, read from the arguments and sent with every request.
     */
    private String content;
    @BindView(R.id.rv_search_live)
    RecyclerView rvSearchLive;
    @BindView(R.id.ll_serach_live_more)
    LinearLayout llSerachLiveMore;
    @BindView(R.id.ll_search_live)
    LinearLayout llSearchLive;
    @BindView(R.id.rv_search_specail_ground)
    RecyclerView rvSearchSpecailGround;
    @BindView(R.id.ll_search_specail_ground_more)
    LinearLayout llSearchSpecailGroundMore;
    @BindView(R.id.ll_search_specail_ground)
    LinearLayout llSearchSpecailGround;

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_detail2;
    }

    @OnClick(R.id.ll_serach_live_more)
    public void onViewClicked() {

    }

    @OnClick(R.id.ll_search_specail_ground_more)
    public void onSpecailGroundViewClicked() {

    }

    @Override
    protected void initView() {
        Bundle argument = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with a
        // Bundle that holds "search_content".
        content = argument.getString("search_content");
        // The four requests are independent, so their replies may arrive in any order; each reply
        // fills only its own section.
        getDynamicListData(4, "user");
        getDynamicListData(2, "course");
        getDynamicListData(5, "microCourse");
        getDynamicListData(8, "shortVideo");

        searchActivity = (SearchActivity) getActivity();

        // The indexes 1, 2 and 3 go to SearchActivity.jumpPage. No listener is set here for the
        // user section.
        moreCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchActivity.jumpPage(1);
            }
        });
        moreSmallCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchActivity.jumpPage(2);
            }
        });
        moreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchActivity.jumpPage(3);
            }
        });
    }

    private boolean allNull = true;

    /**
     * 获取数据
     */
    private void getDynamicListData(final int searchType, String type) {
        Map<String, Object> map = new HashMap<>();
        // Only the first page is fetched, with at most five hits; each section then trims the hits
        // to its own display count.
        map.put("page", 1);
        map.put("limit", 5);
        // The type string selects the result category on the endpoint.
        map.put("type", type);
        map.put("keyword", content);
        HttpHelper.getHttpHelper().doGet("http://search.example/api/search/es/search", map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                Log.e("搜索", "success: type" + result);
                final ArrayList<SearchResult> searchResults = DataFactory.jsonToArrayList(result, SearchResult.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list leaves the section untouched, whether it is visible or
                        // hidden.
                        if (searchResults == null) {
                            return;
                        }
                        // Inside this handler, type is the callback's int parameter, which hides
                        // the method's String type. A reply delivered with type 2 is ignored in
                        // every section.
                        if (searchType == 4) {
                            if (type != 2) {
                                allNull = false;
                                authorLayout.setVisibility(View.VISIBLE);
                                // Users keep at most the first five hits: with seven results,
                                // indices 0 to 4 are copied; with three, all three are.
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
                        } else if (searchType == 2) {
                            if (type != 2) {
                                allNull = false;
                                courseLayout.setVisibility(View.VISIBLE);
                                // Courses keep at most two hits: with five results only indices 0
                                // and 1 are copied, and with one result that one is copied. With
                                // zero results the list is emptied, but the section is still made
                                // visible.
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
                        } else if (searchType == 5) {
                            if (type != 2) {
                                allNull = false;
                                smallCourseLayout.setVisibility(View.VISIBLE);
                                // Micro-courses use the same two-item cap as courses.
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
                        } else if (searchType == 8) {
                            if (type != 2) {
                                allNull = false;
                                videoLayout.setVisibility(View.VISIBLE);
                                // Short videos use the same two-item cap as well.
                                if (searchResults.size() > 1) {
                                    beanList4.clear();
                                    beanList4.add(searchResults.get(0));
                                    beanList4.add(searchResults.get(1));
                                } else {
                                    beanList4.clear();
                                    beanList4.addAll(searchResults);
                                }
                                setAdapter(8);
                            }
                        }
                    }
                });

            }

            // A failed request is ignored, and its section keeps its previous visibility and
            // contents.
            @Override
            public void failure(int type, String msg) {
            }
        });
    }


    /**
     * Each call builds a fresh layout manager and a new SearchAdapter2 over the section's list,
     * replacing whatever that recycler view had before. The adapter field only refers to the
     * adapter built most recently.
     */
    private void setAdapter(final int searchType) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        if (searchType == 4) {
            // The user section scrolls sideways in a single row, while the other sections are
            // vertical.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter = new SearchAdapter2(searchActivity, beanList1);
            authorRecyclerView.setLayoutManager(manager);
            authorRecyclerView.setAdapter(adapter);
        } else if (searchType == 2) {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new SearchAdapter2(searchActivity, beanList2);
            courseRecyclerView.setLayoutManager(manager);
            courseRecyclerView.setAdapter(adapter);

        } else if (searchType == 5) {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new SearchAdapter2(searchActivity, beanList3);
            smallCourseRecyclerView.setLayoutManager(manager);
            smallCourseRecyclerView.setAdapter(adapter);

        } else if (searchType == 8) {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new SearchAdapter2(searchActivity, beanList4);
            // LinearLayoutManager is vertical by default, so this one needs no orientation call;
            // it only overrides vertical scrolling.
            LinearLayoutManager manager3 = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    //禁止纵向滑动
                    return false;
                }
            };
            videoRecyclerView.setLayoutManager(manager3);
            videoRecyclerView.setAdapter(adapter);

        }

        // The listener is attached to the adapter just built, and the captured searchType decides
        // which list a clicked position indexes.
        adapter.setOnItemClickListener(new SearchAdapter2.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                SearchResult searchDetail = null;

                // An out-of-range position throws inside get. The catch leaves searchDetail null,
                // so the click does nothing.
                try {
                    if (searchType == 4) {
                        searchDetail = beanList1.get(position);
                    } else if (searchType == 2) {
                        searchDetail = beanList2.get(position);
                    } else if (searchType == 5) {
                        searchDetail = beanList3.get(position);
                    } else if (searchType == 8) {
                        searchDetail = beanList4.get(position);
                    }
                } catch (Exception e) {

                }

                if (searchDetail != null) {
                    // Navigation follows the item's own type, not its section. Type 2 opens the
                    // course by courseId and type 4 opens the user by id. Any other type, or a
                    // missing course or user object, does nothing.
                    int type = searchDetail.getType();
                    if (type == 2) {
                        SearchResult.Course course = searchDetail.getCourse();
                        if (course != null) {
                            RouterCenter.toCourseComplete(course.getCourseId());
                        }
                    } else if (type == 4) {
                        SearchResult.User user = searchDetail.getUser();
                        if (user != null) {
                            RouterCenter.toUserDetail(user.getId());
                        }
                    }
                }
            }
        });
    }
}
