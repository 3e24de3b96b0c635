/*
 * Searches goods by keyword. A button click trims the edit text, and a non-empty keyword is sent
 * through ApiClient as a URL-encoded GET for page 1 of goods. The response's list array replaces
 * the contents of the two-column grid, and a missing array clears the grid. A failed request only
 * shows a toast, which leaves the earlier results in place.
 */
package com.selverex.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.GoodsAdapter;
import com.selverex.shoppingguide.util.SpaceItemDecoration;
import com.selverex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 搜索：按关键词列出标题含该词的商品，空关键词不搜索
 */
public class SearchActivity extends Activity {
    private EditText keywordEdit;
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        keywordEdit = (EditText) findViewById(R.id.edit_search_keyword);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_search_result);
        // Two columns match the grid item layout and the two-column spacing style below.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Style 10006 is not 10010, so single-span items get 8dp below and half of it, 4dp, on
        // each side.
        recyclerView.addItemDecoration(new SpaceItemDecoration(10006, 8));
        adapter = new GoodsAdapter(this, R.layout.item_goods_grid);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a keyword made only of spaces counts as empty and is
                // rejected.
                search(keywordEdit.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Only the first page is requested. The keyword is encoded so that spaces, an
            // ampersand or non-ASCII characters cannot break the query string.
            ApiClient.get(this, "goods?keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&page=1",
                    new ApiClient.Callback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            JSONArray goods = response.optJSONArray("list");
                            // A response without a list array shows an empty grid rather than
                            // keeping the old results.
                            adapter.setGoods(goods != null ? goods : new JSONArray(), false);
                        }

                        @Override
                        public void onFailure(Exception error) {
                            Toast.makeText(SearchActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (java.io.UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run; it turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
