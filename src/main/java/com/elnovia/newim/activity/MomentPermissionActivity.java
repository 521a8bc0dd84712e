/*
 * Lets the user choose who can see an item: public (type 0), a white list (1) or a black list (2),
 * marked by showing one of three check images. initView reads the current type and members from
 * the launching intent. Tapping the white or black row marks it and opens NIMChooseCardActivity to
 * pick members, and onActivityResult stores what comes back. The toolbar's confirm button returns
 * the type and members to the caller.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovia.newim.views.imgpicker.NIMToolbarActivity;
import com.yegm.im.R;

public class MomentPermissionActivity extends NIMToolbarActivity {

    /**
     * Whole rows take the taps; the image views only show which row is marked.
     */
    private View vPublic, vWhite, vBlack;
    private ImageView ivPublic, ivWhite, ivBlack;

    /**
     * 0 public, 1 white list, 2 black list; the same codes come in and go back under the "type"
     * extra.
     */
    private int select_type;

    /**
     * The members of the list in "type", from the "data" extra, then from each member pick that
     * returns OK. Tapping a list other than the one marked clears it; picking public does not, so
     * the confirm button then sends whatever list was last chosen.
     */
    private String member_data;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_moment_permission);
        // With no "type" extra the default 0 marks public.
        select_type = getIntent().getIntExtra("type", 0);
        member_data = getIntent().getStringExtra("data");
        vPublic = findViewById(R.id.permission_public_layout);
        vWhite = findViewById(R.id.permission_white_layout);
        vBlack = findViewById(R.id.permission_black_layout);
        ivPublic = (ImageView)findViewById(R.id.permission_public_img);
        ivBlack = (ImageView)findViewById(R.id.permission_black_img);
        ivWhite = (ImageView)findViewById(R.id.permission_white_img);

        // Any other type leaves the three images as the layout sets them, and select_type keeps
        // that value until a row is tapped.
        switch (select_type)
        {
            case 0:
                ivPublic.setVisibility(View.VISIBLE);
                ivBlack.setVisibility(View.GONE);
                ivWhite.setVisibility(View.GONE);
                break;
            case 1:
                ivPublic.setVisibility(View.GONE);
                ivBlack.setVisibility(View.GONE);
                ivWhite.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivPublic.setVisibility(View.GONE);
                ivBlack.setVisibility(View.VISIBLE);
                ivWhite.setVisibility(View.GONE);
                break;
        }
    }



    @Override
    protected void setListener() {
        // The activity itself listens, and onClick tells the rows apart by view id.
        vPublic.setOnClickListener(this);
        vWhite.setOnClickListener(this);
        vBlack.setOnClickListener(this);
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.permission_public_layout:
                select_type = 0;
                ivPublic.setVisibility(View.VISIBLE);
                ivBlack.setVisibility(View.GONE);
                ivWhite.setVisibility(View.GONE);
                break;
            case R.id.permission_white_layout:
                // Tapping the list already marked keeps its members. For example, with type 1 and
                // members set, tapping white and then cancelling the picker still lets confirm
                // send type 1 with those members.
                if (select_type != 1)
                    member_data = null;
                select_type = 1;
                ivPublic.setVisibility(View.GONE);
                ivWhite.setVisibility(View.VISIBLE);
                ivBlack.setVisibility(View.GONE);
                // Both lists open the same picker with the same "type" 2 extra; only the request
                // code differs.
                Intent intent_white = new Intent(this, NIMChooseCardActivity.class);
                intent_white.putExtra("type", 2);
                startActivityForResult(intent_white, WHITE_MEMBER_CODE);
                break;
            case R.id.permission_black_layout:
                if (select_type != 2)
                    member_data = null;
                select_type = 2;
                ivPublic.setVisibility(View.GONE);
                ivWhite.setVisibility(View.GONE);
                ivBlack.setVisibility(View.VISIBLE);
                Intent intent_black = new Intent(this, NIMChooseCardActivity.class);
                intent_black.putExtra("type", 2);
                startActivityForResult(intent_black, BLACK_MEMBER_CODE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.nim_toolbar_title, menu);
        MenuItem item = menu.findItem(R.id.item_toolbar);
        View customView = item.getActionView();
        TextView tvTitle = (TextView) customView.findViewById(R.id.title_txt);
        tvTitle.setText("谁可以看");
        customView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvRight = (TextView) customView.findViewById(R.id.title_right);
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button sets a result. The back arrow skips setResult, so the
                // caller then receives RESULT_CANCELED. A list with no members picked goes as "",
                // which the post's white or black list can carry.
                Intent intent = new Intent();
                intent.putExtra("type", select_type);
                intent.putExtra("data", member_data == null ? "" : member_data);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        return true;
    }

    /**
     * Both codes are handled alike in onActivityResult, so which list the members belong to comes
     * from select_type, not from the code.
     */
    private static final int BLACK_MEMBER_CODE = 1;
    private static final int WHITE_MEMBER_CODE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty pick keeps member_data as the tap left it: the members of the list
        // marked, or none when the mark moved to the other list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case WHITE_MEMBER_CODE:
                case BLACK_MEMBER_CODE:
                // A result with no intent keeps the current members. An intent without a "data"
                // extra sets member_data to null, which confirm sends as "".
                if (data != null)
                {
                    member_data = data.getStringExtra("data");
                }
                break;
            }
        }
    }
}
