/*
 * Shows one to nine task pictures in a grid whose layout depends on how many pictures there are.
 * setImageList turns a comma-separated string of relative paths into full addresses and passes
 * them to setImage. setImage inflates the matching layout, binds the ImageView fields, loads each
 * picture with Glide, and gives each picture a click handler. whichImage maps a 1-based position
 * to one of those fields, so it only returns inflated views after the matching initN call has run.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.ui.activity.common.ImageViewActivity;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;

public class TaskPic extends LinearLayout {
    /**
     * Slots for the pictures, numbered from 1. Only the first N are rebound by initN, so
     * higher-numbered fields can still point at views from an earlier, larger grid.
     */
    private ImageView workImage1,
            workImage2,
            workImage3,
            workImage4,
            workImage5,
            workImage6,
            workImage7,
            workImage8,
            workImage9;

    Context context;

    /**
     * This is the only constructor: the two-argument form used when the view is inflated from
     * layout XML.
     */
    public TaskPic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void setImage(final ArrayList<String> imageList) {
        // A grid from an earlier call goes first, so the lookups below find the new one.
        removeAllViews();
        // List sizes one to nine each pick a layout with that many slots. An empty list inflates
        // nothing, and the loop below then runs zero times.
        switch(imageList.size()) {
            case 1:
                init1();
                break;
            case 2:
                init2();
                break;
            case 3:
                init3();
                break;
            case 4:
                init4();
                break;
            case 5:
                init5();
                break;
            case 6:
                init6();
                break;
            case 7:
                init7();
                break;
            case 8:
                init8();
                break;
            case 9:
                init9();
                break;
        }
        for (int imgPosition = 0;
             imgPosition < imageList.size();
             imgPosition++) {
            String image = imageList.get(imgPosition);
            loadImg(image, whichImage(imgPosition + 1));
            // A copy of the loop index for the click handler to capture. For example, tapping the
            // third picture sends clickedIndex 2 along with the whole list.
            final int finalCount = imgPosition;
            whichImage(imgPosition + 1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putStringArrayListExtra("images", imageList);
                    intent.putExtra("clickedIndex", finalCount);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Glide is bound to the application context, so the request follows the application's
     * lifecycle rather than an activity's. Each picture is center-cropped on top of the shared
     * course options.
     */
    private void loadImg(String imageUrl, ImageView imageView) {
        Glide.with(XjfApplication.context)
                .load(imageUrl)
                .apply(GlideUtil.getCourseOptions().centerCrop())
                .into(imageView);
    }

    /**
     * Turns a 1-based position into the matching slot field. Positions outside one to nine give
     * null.
     */
    private ImageView whichImage(int i) {
        switch(i) {
            case 1:
                return workImage1;
            case 2:
                return workImage2;
            case 3:
                return workImage3;
            case 4:
                return workImage4;
            case 5:
                return workImage5;
            case 6:
                return workImage6;
            case 7:
                return workImage7;
            case 8:
                return workImage8;
            case 9:
                return workImage9;
            default:
                return null;
        }
    }

    /**
     * Each initN inflates its own layout into this view and binds exactly N slots by their shared
     * ids workImage1 to workImageN.
     */
    private void init1() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image1, this);
        workImage1 = findViewById(R.id.workImage1);
    }

    private void init2() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image2, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
    }

    private void init3() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image3, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
        workImage3 = findViewById(R.id.workImage3);
    }

    private void init4() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image4, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
        workImage3 = findViewById(R.id.workImage3);
        workImage4 = findViewById(R.id.workImage4);
    }

    private void init5() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image5, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
        workImage3 = findViewById(R.id.workImage3);
        workImage4 = findViewById(R.id.workImage4);
        workImage5 = findViewById(R.id.workImage5);
    }

    private void init6() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image6, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
        workImage3 = findViewById(R.id.workImage3);
        workImage4 = findViewById(R.id.workImage4);
        workImage5 = findViewById(R.id.workImage5);
        workImage6 = findViewById(R.id.workImage6);
    }

    private void init7() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image7, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
        workImage3 = findViewById(R.id.workImage3);
        workImage4 = findViewById(R.id.workImage4);
        workImage5 = findViewById(R.id.workImage5);
        workImage6 = findViewById(R.id.workImage6);
        workImage7 = findViewById(R.id.workImage7);
    }

    private void init8() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image8, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
        workImage3 = findViewById(R.id.workImage3);
        workImage4 = findViewById(R.id.workImage4);
        workImage5 = findViewById(R.id.workImage5);
        workImage6 = findViewById(R.id.workImage6);
        workImage7 = findViewById(R.id.workImage7);
        workImage8 = findViewById(R.id.workImage8);
    }

    private void init9() {
        LayoutInflater.from(context)
                .inflate(R.layout.item_task_image9, this);
        workImage1 = findViewById(R.id.workImage1);
        workImage2 = findViewById(R.id.workImage2);
        workImage3 = findViewById(R.id.workImage3);
        workImage4 = findViewById(R.id.workImage4);
        workImage5 = findViewById(R.id.workImage5);
        workImage6 = findViewById(R.id.workImage6);
        workImage7 = findViewById(R.id.workImage7);
        workImage8 = findViewById(R.id.workImage8);
        workImage9 = findViewById(R.id.workImage9);
    }

    //逗号分隔的相对路径拼接为完整图片地址
    public void setImageList(String image) {
        ArrayList<String> images = new ArrayList<>();

        // A split happens only when a comma is directly followed by "image/". Any other string,
        // even one with commas, becomes a single entry.
        if(image.contains(",image/")) {
            int j = 0;
            String b;
            // j holds the index of the last comma seen. The first piece starts at index 0, and
            // every later piece starts just after j. For "image/a.jpg,image/b.jpg", the comma at
            // index 11 adds substring(0,11), which is "image/a.jpg". The last character (i=22)
            // then adds substring(12,23), which is "image/b.jpg".
            for(int i = 0; i < image.length(); i++) {
                b = String.valueOf(image.charAt(i));
                if(b.equals(",")) {
                    if(j != 0) {
                        b = image.substring(j + 1, i);
                    } else {
                        b = image.substring(j, i);
                    }
                    images.add("http://oss.media.example/" + b);
                    j = i;
                } else if(i == image.length() - 1) {
                    images.add("http://oss.media.example/" + image.substring(j + 1, i + 1));
                }
            }
        } else {
            images.add("http://oss.media.example/" + image);
        }
        setImage(images);
    }
}
