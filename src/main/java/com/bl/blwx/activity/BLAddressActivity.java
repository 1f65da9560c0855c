/*
 * Collects a delivery address (receiver name, phone, region and street detail) and returns it to
 * the calling activity. initView fills the fields from intent extras and asks AddressPresenter for
 * the city list. onSuccess turns a BLCityBean response into a three-level province, city and
 * district tree held in provinces, then builds cityPicker from it. Tapping the region field opens
 * that picker, whose callback writes the chosen path into the region text and remembers the
 * indexes. The confirm button checks the fields, shows a summary dialog and, on approval, finishes
 * with result code 2001 and the values as extras.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.chapter.ChapterItem;
import com.bl.blwx.chapter.CityPickerDialog;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLCityBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.AddressPresenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BLAddressActivity extends BaseActivity {


    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.address_input_name_edit)
    EditText addressInputNameEdit;
    @BindView(R.id.address_input_phone_edit)
    EditText addressInputPhoneEdit;
    @BindView(R.id.address_input_region_edit)
    TextView addressInputRegionEdit;
    @BindView(R.id.address_input_detailed_edit)
    EditText addressInputDetailedEdit;
    @BindView(R.id.address_button_strQueDing)
    Button addressButtonStrQueDing;
    @BindView(R.id.address_input_name_colse)
    ImageView addressInputNameColse;
    @BindView(R.id.address_phone_colse)
    ImageView addressPhoneColse;
    @BindView(R.id.address_input_detailed_colse)
    ImageView addressInputDetailedColse;
    /**
     * Province nodes built by buildCityTree, each holding city sections and their district items.
     * The list stays empty until a non-empty city list arrives, so a non-zero size also means
     * cityPicker has been created.
     */
    private List<ChapterItem> provinces = new ArrayList<>();
    private CityPickerDialog cityPicker;
    /**
     * Copies of the four inputs taken when confirm is tapped and read later by the dialog and its
     * buttons.
     */
    private String region, detailAddress, receiverName, receiverPhone;

    /**
     * Indexes from the last pick, null before any pick; they are handed back to the picker so it
     * reopens at the previous choice.
     */
    private int[] selectedIndexes;

    @Override
    public void initView() {
        tileText.setText(R.string.address_address);
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String region = getIntent().getStringExtra("region");
        String address = getIntent().getStringExtra("address");
        addressInputNameEdit.setText(name);
        addressInputPhoneEdit.setText(phone);
        addressInputRegionEdit.setText(region);
        addressInputDetailedEdit.setText(address);
        // The watchers are attached after the fields are filled, so filled-in text alone does not
        // reveal the clear icons; the first edit in any field does. Each watcher checks all three
        // fields, so typing in one can also reveal another field's icon.
        addressInputNameEdit.addTextChangedListener(new AddressTextWatcher());
        addressInputPhoneEdit.addTextChangedListener(new AddressTextWatcher());
        addressInputDetailedEdit.addTextChangedListener(new AddressTextWatcher());
        // onSuccess below handles a BLCityBean response.
        AddressPresenter addressPresenter = new AddressPresenter(this);
        addressPresenter.getCities();
    }

    @OnClick({R.id.address_button_strQueDing, R.id.address_input_name_colse, R.id.title_backImage, R.id.address_input_detailed_colse, R.id.address_phone_colse, R.id.address_input_region_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.address_input_name_colse:
                addressInputNameEdit.setText("");
                addressInputNameColse.setVisibility(View.INVISIBLE);
                break;
            case R.id.address_phone_colse:
                addressInputPhoneEdit.setText("");
                addressPhoneColse.setVisibility(View.INVISIBLE);
                break;
            case R.id.address_input_detailed_colse:
                addressInputDetailedEdit.setText("");
                addressInputDetailedColse.setVisibility(View.INVISIBLE);
                break;
            // Checks stop at the first empty field among name, phone and detail, show a toast and
            // leave the activity open.
            case R.id.address_button_strQueDing:
                receiverName = addressInputNameEdit.getText().toString();
                receiverPhone = addressInputPhoneEdit.getText().toString();
                region = addressInputRegionEdit.getText().toString();
                detailAddress = addressInputDetailedEdit.getText().toString();

                if (TextUtils.isEmpty(receiverName)) {
                    ToastUtil.show("请输入收货人的姓名");
                    break;
                }
                if (TextUtils.isEmpty(receiverPhone)) {
                    ToastUtil.show("请输入收货人的手机号");
                    break;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtil.show("请输入详细地址");
                    break;
                }
                showConfirmDialog();
                break;
            // provinces is non-empty only after buildCityTree has created cityPicker, so this
            // guard keeps the picker from opening before the city list has loaded.
            case R.id.address_input_region_edit:
                if (provinces.size() > 0) {
                    cityPicker.setSelectedIndexes(selectedIndexes);
                    cityPicker.show();
                }
                break;
        }
    }

    /**
     * Builds the summary from the copied fields. The left button only closes the dialog; the right
     * one closes it and returns the data.
     */
    private void showConfirmDialog() {
        MessageDialog messageDialog = new MessageDialog(activity);
        MessageDialog messageTitleDialog = messageDialog.setTitleText("请确认信息");
        messageTitleDialog.setNameValue("收货人：" + receiverName)
                .setPhoneValue("联系电话：" + receiverPhone)
                .setRegionValue("所在地区：" + region)
                .setAddressValue(detailAddress)
                .setLeftButton("返回修改", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setRightButton("确认无误", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("name", receiverName);
                        intent.putExtra("phone", receiverPhone);
                        // An empty region is sent as an empty string.
                        intent.putExtra("region", TextUtils.isEmpty(region) ? "" : region);
                        intent.putExtra("address", detailAddress);
                        // "detailed" joins region and detail with no separator; for example,
                        // region "A/B/C" and detail "Lane 5" give "A/B/CLane 5".
                        intent.putExtra("detailed", region + detailAddress);
                        setResult(2001, intent);
                        finish();
                    }
                }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    /**
     * Only ever makes clear icons visible; they are hidden in onViewClicked when a clear icon is
     * tapped.
     */
    class AddressTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String name = addressInputNameEdit.getText().toString();
            String phone = addressInputPhoneEdit.getText().toString();
            String detail = addressInputDetailedEdit.getText().toString();
            if (name.length() > 0) {
                addressInputNameColse.setVisibility(View.VISIBLE);
            }
            if (phone.length() > 0) {
                addressPhoneColse.setVisibility(View.VISIBLE);
            }
            if (detail.length() > 0) {
                addressInputDetailedColse.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private String readProvinceJson() {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader;
        try {
            AssetManager assetManager = getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(
                    assetManager.open("province.json")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Other response types are ignored. An empty or null city list leaves provinces empty and
     * cityPicker unbuilt, so tapping the region field does nothing.
     */
    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof BLCityBean) {
            List<BLCityBean.DataBean> cityBeans = ((BLCityBean) baseHttpBean).getData();
            if (cityBeans != null && cityBeans.size() > 0) {
                buildCityTree(cityBeans);
            }
        }
    }

    /**
     * Copies the server tree level by level: each DataBean becomes a ChapterItem, each of its
     * children a SectionItem, and each grandchild a KnowledgeItem. Only names are kept, as titles,
     * and order is preserved so picker indexes map straight back into provinces.
     */
    private void buildCityTree(List<BLCityBean.DataBean> cityBeans) {
        for (int i = 0; i < cityBeans.size(); i++) {
            ChapterItem chapterItem = new ChapterItem();
            BLCityBean.DataBean dataBean = cityBeans.get(i);
            List<BLCityBean.DataBean.ChildrenBeanX> childrenBeanXES = dataBean.getChildren();
            List<ChapterItem.SectionItem> sectionItems = new ArrayList<>();
            for (int j = 0; j < childrenBeanXES.size(); j++) {
                List<ChapterItem.SectionItem.KnowledgeItem> knowledgeItems = new ArrayList<>();
                BLCityBean.DataBean.ChildrenBeanX child = childrenBeanXES.get(j);
                List<BLCityBean.DataBean.ChildrenBeanX.ChildrenBean> child1Node = child.getChildren();
                ChapterItem.SectionItem sectionItem = new ChapterItem.SectionItem();
                for (int k = 0; k < child1Node.size(); k++) {
                    ChapterItem.SectionItem.KnowledgeItem knowledgeItem = new ChapterItem.SectionItem.KnowledgeItem();
                    BLCityBean.DataBean.ChildrenBeanX.ChildrenBean childNode = child1Node.get(k);
                    knowledgeItem.setTitle(childNode.getName());
                    knowledgeItems.add(knowledgeItem);
                }
                sectionItem.setTitle(child.getName());
                sectionItem.setItems(knowledgeItems);
                sectionItems.add(sectionItem);

            }
            chapterItem.setTitle(dataBean.getName());
            chapterItem.setSections(sectionItems);
            provinces.add(chapterItem);

        }
        // The picker is created only after provinces is filled, since it receives the finished
        // list.
        cityPicker = new CityPickerDialog(this, R.style.Dialog, provinces);
        cityPicker.setOnCityPickedListener(new CityPickerDialog.OnCityPickedListener() {
            @Override
            public void onCityPicked(int... indexes) {
                selectedIndexes = indexes;
                // Picked indexes address provinces, then sections, then items. For example, {1, 0,
                // 2} shows province 1's title, its section 0's title and that section's item 2's
                // title, joined with "/". Two indexes stop at the city, and any other length uses
                // only the first index.
                if (indexes.length == 3) {
                    addressInputRegionEdit.setText(provinces.get(indexes[0]).getTitle()
                            + "/" + provinces.get(indexes[0]).getSections().get(indexes[1]).getTitle()
                            + "/" + provinces.get(indexes[0]).getSections().get(indexes[1]).getItems().get(indexes[2]).getTitle());
                } else if (indexes.length == 2) {
                    addressInputRegionEdit.setText(provinces.get(indexes[0]).getTitle()
                            + "/" + provinces.get(indexes[0]).getSections().get(indexes[1]).getTitle());
                } else {
                    addressInputRegionEdit.setText(provinces.get(indexes[0]).getTitle());
                }
            }
        });
    }
}
