/*
 * Fetches the flow usage for one mobile number and reshapes the nested response bean into a single
 * ProductDetail that the view can show. loadFlowInfo first builds a response listener, then sends
 * the request through FlowApi with the listener and a parameter map. The listener does all of the
 * mapping. The total section becomes two trees, one by plan and one by data entry. The share
 * section becomes a flat list of group and member nodes. Four product sections each become a list
 * of options. The static prodNames map is filled when the class loads, and the listener reads it
 * to turn group product ids into display names.
 */
package com.jalnovia.app.mvp.presenter.flowmanager;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.DetailByDataBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.DetailByPlanBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.FlowManagerBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.GongXiangInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.ProdInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.ResInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.TotalInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.ZhuanZengInfoBean;
import com.jalnovia.app.mvp.model.request.FlowApi;
import com.jalnovia.app.mvp.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Filename:     FlowManagerPresenter
 * Description:  流量管家查询处理类
 */

public class FlowManagerPresenter extends ActivityPresenter<ProductContract.ProductInfoView> {

    /**
     * Maps group product ids to display names for transfer and sharing rows. It is filled once
     * when the class loads and is only read afterwards.
     */
    private static Map<String, String> prodNames = null;
    static {
        // The keys are Strings in a HashMap, so a lookup matches only when the id arrives from the
        // response as exactly the same string. An id with surrounding spaces or in any other
        // textual form finds no name.
        prodNames = new HashMap<>();
        // Each id appears once in this block. If an id were put twice, the later name would
        // replace the earlier one.
        prodNames.put("85802", "流量转赠(家庭)");
        prodNames.put("85803", "流量共享(家庭)");
        prodNames.put("85805", "套餐共享（家庭版）");
        prodNames.put("85808", "家庭版流量共享");
        prodNames.put("85809", "商务版流量共享");
        prodNames.put("85811", "全网通群组");
        prodNames.put("85812", "万能副号");
        prodNames.put("85813", "极速宽带家庭网");
    }

    /**
     * The hosting activity and the view go to ActivityPresenter. loadFlowInfo reaches them later
     * through getActivity when it sends the request and through getView when it delivers the
     * result.
     */
    public FlowManagerPresenter(AppActivity activity, ProductContract.ProductInfoView v) {
        super(activity, v);
    }

    /**
     * Sends the flow query for the given mobile number and, in the callback, flattens the response
     * into one ProductDetail for the view. Every section of the response is optional. A missing or
     * empty section leaves its fields on the detail unset.
     */
    public void loadFlowInfo(String mobile){
        // The listener reads no local variable of loadFlowInfo, not even the mobile number. What
        // it builds depends only on the response it receives and on the static prodNames map.
        HttpResponseListener flowInfoListener = response -> {
            // An invalid response falls through without calling the view at all.
            if (HttpHelper.isValidResponse(response)){
                // The listener receives a general response object. This cast yields the typed
                // bean, and every getter below reads from it.
                FlowManagerBean body = (FlowManagerBean) response;
                // One detail is created per response and handed to the view at the end, whatever
                // the retcode is. Every section below writes into this same object, and no section
                // clears fields that another section set.
                ProductDetail detail = new ProductDetail();

                // Mapping happens only for a retcode of exactly 0. Any other value, positive or
                // negative, goes to the toast branch.
                if(body.getRetcode() == 0){
                    // A null total section skips the summary fields and both trees, because all of
                    // them are read from it. The share and product sections below are still
                    // processed.
                    if(body.getTotalInfo() != null){
                        // 客户下总流量信息
                        TotalInfoBean totalInfoBean = body.getTotalInfo();
                        // ProductDetail fields here hold values unrelated to their names.
                        // Description is the average, itemId the total, category the usable
                        // amount, imageUrl the percent, alias the used amount and iconUrl the
                        // excess. The view has to read these same fields.
                        detail.setDescription(InputValidator.formatNumber(totalInfoBean.getAverage(), "0.00"));
                        // The total, usable, used and excess amounts each go through the "0.00"
                        // pattern, so the view receives formatted strings, not numbers.
                        detail.setItemId(InputValidator.formatNumber(totalInfoBean.getTotal(), "0.00"));
                        detail.setCategory(InputValidator.formatNumber(totalInfoBean.getUseable(), "0.00"));
                        // The percent uses pattern "0" while the amounts use "0.00".
                        detail.setImageUrl(InputValidator.formatNumber(totalInfoBean.getPercent(), "0"));
                        detail.setAlias(InputValidator.formatNumber(totalInfoBean.getUsed(), "0.00"));
                        detail.setIconUrl(InputValidator.formatNumber(totalInfoBean.getUsedexceed(), "0.00"));

                        // 客户下套餐信息
                        if(totalInfoBean.getDetailInfo() !=null
                                && totalInfoBean.getDetailInfo().getDetailByPlanList() != null
                                && totalInfoBean.getDetailInfo().getDetailByPlanList().getDetailByPlan() != null
                                && totalInfoBean.getDetailInfo().getDetailByPlanList().getDetailByPlan().size() > 0){
                            // The list is fetched again through the same getter chain the guard
                            // just checked, so it is the same non-empty list.
                            List<DetailByPlanBean> planList = totalInfoBean.getDetailInfo().getDetailByPlanList().getDetailByPlan();

                            // items collects only the level-1 plan rows, so its size equals the
                            // number of plans. Products and rules are nested inside those rows and
                            // are not added here. For example, one plan with two products, the
                            // first of which has three rules, gives items one row. That row's
                            // children hold two rows, and the first of them has three siblings.
                            List<ProductDetail.SubItem> items = new ArrayList<>();
                            // Plans are handled in response order, and items keeps that order.
                            for(DetailByPlanBean planBean : planList){
                                // There is one uuid per plan row. Its product rows reuse it as
                                // their title, which ties each child to its parent, while each
                                // product's tag gets a fresh uuid.
                                String uuid = UUID.randomUUID().toString();
                                ProductDetail.SubItem item = new ProductDetail.SubItem();
                                // Position gives the depth in the flattened tree: 1 for a plan, 2
                                // for a product, 3 for a rule.
                                item.setPosition(1);

                                // The title holds the uuid, not display text. The visible label
                                // for the plan comes from image, which is set below from the data
                                // type.
                                item.setTitle(uuid);
                                // Each comparison below puts the literal first. A null data type
                                // matches none of them and leaves image unset, with no exception.
                                // The checks are exact and case-sensitive, so a type that differs
                                // only in letter case also matches nothing.
                                item.setSubtitle(planBean.getDataType());
                                // A data type outside these four leaves image unset. Subtitle
                                // keeps the raw type either way.
                                if("nocleardata".equals(planBean.getDataType())){
                                    item.setImage("往月不清零");
                                }else if("taowaidata".equals(planBean.getDataType())){
                                    item.setImage("套外流量");
                                }else if("monthlydata".equals(planBean.getDataType())){
                                    item.setImage("当月生效套餐");
                                }else if("randomdata".equals(planBean.getDataType())){
                                    item.setImage("灵活账期产品");
                                }

                                // The plan amounts go into icon, color, badge and tint: total,
                                // usable, used and excess, in that order. The view has to read
                                // these four fields for a plan row.
                                item.setIcon(InputValidator.formatNumber(planBean.getTotal(), "0.00"));
                                item.setColor(InputValidator.formatNumber(planBean.getUseable(), "0.00"));
                                item.setBadge(InputValidator.formatNumber(planBean.getUsed(), "0.00"));
                                item.setTint(InputValidator.formatNumber(planBean.getUsedexceed(), "0.00"));

                                // The plan row joins items before its products are built. Setting
                                // children later changes this same object, so the row already in
                                // items gains them.
                                items.add(item);

                                // The product guard is checked for each plan, so in one list some
                                // plans can carry products while others have none.
                                if(planBean.getProdinfolist() != null
                                        && planBean.getProdinfolist().getProdinfo() !=null
                                        && planBean.getProdinfolist().getProdinfo().size() >0){
                                    List<ProdInfoBean> products = planBean.getProdinfolist().getProdinfo();

                                    // Each plan gets a new prodList, so the products of one plan
                                    // never appear under another.
                                    List<ProductDetail.SubItem> prodList = new ArrayList<>();
                                    for(ProdInfoBean prod : products){
                                        ProductDetail.SubItem prodInfo = new ProductDetail.SubItem();
                                        prodInfo.setPosition(2);

                                        prodInfo.setTitle(uuid);
                                        prodInfo.setTag(UUID.randomUUID().toString());
                                        // Code, note, remark and sign copy the product code, name,
                                        // number and type unchanged. Only the three amounts below
                                        // go through formatNumber.
                                        prodInfo.setCode(prod.getProdcode());
                                        prodInfo.setNote(prod.getProdname());
                                        prodInfo.setRemark(prod.getProdnum());
                                        prodInfo.setSign(prod.getProdtype());
                                        // Link, path and url hold the total, left and used
                                        // amounts. Here path is the remaining amount, not a
                                        // location.
                                        prodInfo.setLink(InputValidator.formatNumber(prod.getTotal(), "0.00"));
                                        prodInfo.setPath(InputValidator.formatNumber(prod.getLeft(), "0.00"));
                                        prodInfo.setUrl(InputValidator.formatNumber(prod.getUsed(), "0.00"));

                                        // The product row is added before its rules are read.
                                        // setSiblings later changes this same object, so the rules
                                        // show up through the list as well.
                                        prodList.add(prodInfo);
                                        // Rules are checked for each product. A product without
                                        // rules still appears as a level-2 row that has no
                                        // siblings.
                                        if(prod.getRulinfolist()!=null
                                                && prod.getRulinfolist().getRulinfo()!=null
                                                && prod.getRulinfolist().getRulinfo().size()>0){
                                            List<ResInfoBean> ruleList = prod.getRulinfolist().getRulinfo();

                                            // Each product gets a new list, so rules from one
                                            // product never mix with those of another.
                                            List<ProductDetail.SubItem> ruleInfos = new ArrayList<>();
                                            for(ResInfoBean res : ruleList){
                                                ProductDetail.SubItem resInfo = new ProductDetail.SubItem();
                                                // Rule rows get no title or tag, so unlike products
                                                // they are not tied to the plan by uuid. They can be
                                                // reached only through their product's siblings.
                                                resInfo.setPosition(3);

                                                // Key and value hold the rule type id and its name.
                                                // Label, text, hint and extra hold the total, left,
                                                // used and usedoutmonth amounts.
                                                resInfo.setKey(res.getRultypeid());
                                                resInfo.setValue(res.getRultypename());
                                                resInfo.setLabel(InputValidator.formatNumber(res.getTotal(), "0.00"));
                                                resInfo.setText(InputValidator.formatNumber(res.getLeft(), "0.00"));
                                                resInfo.setHint(InputValidator.formatNumber(res.getUsed(), "0.00"));
                                                resInfo.setExtra(InputValidator.formatNumber(res.getUsedoutmonth(), "0.00"));
                                                // Rule dates use yyyy年MM月dd日, while transfer and
                                                // sharing rows use yyyy-MM-dd HH:mm:ss.
                                                resInfo.setSign(DateUtils.reformatDateString(res.getStartdate(), "yyyy年MM月dd日"));
                                                resInfo.setDetail(DateUtils.reformatDateString(res.getEnddate(), "yyyy年MM月dd日"));

                                                ruleInfos.add(resInfo);
                                            }
                                            // Rule rows hang off a product as siblings, whereas
                                            // products hang off a plan as children.
                                            prodInfo.setSiblings(ruleInfos);
                                        }
                                    }
                                    // Children and siblings are set only when their list is
                                    // non-empty; otherwise they stay unset.
                                    item.setChildren(prodList);
                                }
                            }
                            // extraItems is set once, after all plans have been processed. The
                            // guard ensured at least one plan, so the list set here always has at
                            // least one row.
                            detail.setExtraItems(items);
                        }

                        // This is checked independently of the plan list, so both can be filled at
                        // once: plans go to extraItems and this list to subItems.
                        if(totalInfoBean.getDetailInfo() !=null
                                && totalInfoBean.getDetailInfo().getDetailByDataList() != null
                                && totalInfoBean.getDetailInfo().getDetailByDataList().getDetailByData() != null
                                && totalInfoBean.getDetailInfo().getDetailByDataList().getDetailByData().size() > 0){
                            List<DetailByDataBean> dataList = totalInfoBean.getDetailInfo().getDetailByDataList().getDetailByData();

                            // As on the plan path, itemList receives one level-1 row per data
                            // entry, in response order.
                            List<ProductDetail.SubItem> itemList = new ArrayList<>();
                            for(DetailByDataBean dataBean : dataList){
                                // Each data entry gets its own uuid, which every product under it
                                // reuses as its title.
                                String uuid = UUID.randomUUID().toString();
                                ProductDetail.SubItem item = new ProductDetail.SubItem();
                                item.setPosition(1);

                                item.setTitle(uuid);
                                // Entry rows use icon for the total, color for what is left and
                                // badge for what is used. They set no subtitle and no tint, unlike
                                // plan rows.
                                item.setIcon(InputValidator.formatNumber(dataBean.getTotal(), "0.00"));
                                // Here image holds the rule type name from the response rather
                                // than a label chosen from a fixed set.
                                item.setImage(dataBean.getRultypename());
                                item.setColor(InputValidator.formatNumber(dataBean.getLeft(), "0.00"));
                                item.setBadge(InputValidator.formatNumber(dataBean.getUsed(), "0.00"));

                                itemList.add(item);

                                if(dataBean.getProdinfolist() != null
                                        && dataBean.getProdinfolist().getProdinfo() !=null
                                        && dataBean.getProdinfolist().getProdinfo().size() >0){
                                    List<ProdInfoBean> products = dataBean.getProdinfolist().getProdinfo();

                                    // Each product row here sets only position, title, tag, code
                                    // and note. Its amounts move down to the single level-3 row
                                    // built for it.
                                    List<ProductDetail.SubItem> prodList = new ArrayList<>();
                                    for(ProdInfoBean prodInfo : products){
                                        ProductDetail.SubItem prodItem = new ProductDetail.SubItem();
                                        prodItem.setPosition(2);

                                        // Product rows reuse the entry's uuid as their title, the
                                        // same linking as on the plan path.
                                        prodItem.setTitle(uuid);
                                        prodItem.setTag(UUID.randomUUID().toString());
                                        prodItem.setCode(prodInfo.getProdcode());
                                        prodItem.setNote(prodInfo.getProdname());

                                        prodList.add(prodItem);

                                        // On the by-data path each product gets exactly one
                                        // level-3 row. That row is built from the product's own
                                        // total and left, not from a rule list.
                                        ProductDetail.SubItem resItem = new ProductDetail.SubItem();
                                        resItem.setPosition(3);

                                        // The level-3 value is the parent entry's rule type name,
                                        // so every product under one entry shows the same name.
                                        resItem.setValue(dataBean.getRultypename());
                                        // The next step parses label and text back into floats, so
                                        // the hint depends on the exact strings that formatNumber
                                        // returns here.
                                        resItem.setLabel(InputValidator.formatNumber(prodInfo.getTotal(), "0.00"));
                                        resItem.setText(InputValidator.formatNumber(prodInfo.getLeft(), "0.00"));
                                        // Hint is label minus text, both parsed back from their
                                        // formatted strings. The result is printed with Float's
                                        // own toString, not the "0.00" pattern, so "10.00" minus
                                        // "3.50" reads "6.5".
                                        resItem.setHint(""+(Float.parseFloat(resItem.getLabel()) - Float.parseFloat(resItem.getText())));

                                        // The list holds one element, because siblings takes a
                                        // list and this path builds exactly one level-3 row per
                                        // product.
                                        List<ProductDetail.SubItem> ruleList = new ArrayList<>();
                                        ruleList.add(resItem);

                                        prodItem.setSiblings(ruleList);
                                    }
                                    // children is set only when the entry has products. An entry
                                    // without products stays a single level-1 row.
                                    item.setChildren(prodList);
                                }
                            }
                            // subItems is set once, after all entries, and only when the by-data
                            // list had at least one entry. The plan tree stays in extraItems.
                            detail.setSubItems(itemList);
                        }
                    }

                    // Groups is set whenever share info exists, even if nothing gets added to the
                    // list.
                    if(body.getShareFlowInfo() != null){
                        // groupList holds every row in one flat list. A group row, which has no
                        // level set, is followed by its level-2 member rows. Each member row holds
                        // its level-3 row as a child, so level-3 rows never appear directly in
                        // this list.
                        List<ProductDetail.Node> groupList = new ArrayList<>();

                        // 有流量转赠
                        if(body.getShareFlowInfo().getZhuanzenginfolist() != null
                                && body.getShareFlowInfo().getZhuanzenginfolist().getZhuanzenginfo() != null
                                && body.getShareFlowInfo().getZhuanzenginfolist().getZhuanzenginfo().size() > 0){
                            List<ZhuanZengInfoBean> zhuanzengInfoList = body.getShareFlowInfo().getZhuanzenginfolist().getZhuanzenginfo();
                            // Selected false marks groups built from the transfer list. Transfer
                            // takes precedence: sharing info is read only when the transfer list
                            // is missing or empty.
                            detail.setSelected(false);

                            // Each transfer entry is handled on its own. A donor entry adds a
                            // group row and then its member rows. Any other entry adds only member
                            // rows.
                            for(ZhuanZengInfoBean zhuanzeng : zhuanzengInfoList){
                                // 转赠方
                                if("true".equals(zhuanzeng.getIsMainMem())){
                                    ProductDetail.Node groupNode = new ProductDetail.Node();

                                    // The name carries the raw "true", matching the "true" and
                                    // "false" names set on the other group rows.
                                    groupNode.setName(zhuanzeng.getIsMainMem());
                                    // Icon holds the service number, label the group product id
                                    // and path the product name as sent in the response. Route and
                                    // key hold the group total and used amounts. No group-left
                                    // amount goes into value here, unlike the sharing group row.
                                    groupNode.setIcon(zhuanzeng.getServnumber());
                                    groupNode.setLabel(zhuanzeng.getGroupprodid());
                                    groupNode.setPath(zhuanzeng.getGroupprodname());
                                    groupNode.setRoute(InputValidator.formatNumber(zhuanzeng.getGrouptotal(), "0.00"));
                                    groupNode.setKey(InputValidator.formatNumber(zhuanzeng.getGroupused(), "0.00"));
                                    // Start and end times go into hint and kind on the group row.
                                    groupNode.setHint(DateUtils.reformatDateString(zhuanzeng.getStarttime(), "yyyy-MM-dd HH:mm:ss"));
                                    groupNode.setKind(DateUtils.reformatDateString(zhuanzeng.getEndtime(), "yyyy-MM-dd HH:mm:ss"));

                                    groupList.add(groupNode);

                                    if(zhuanzeng.getMeminfolist() != null
                                            && zhuanzeng.getMeminfolist().getMeminfo() != null
                                            && zhuanzeng.getMeminfolist().getMeminfo().size() > 0){

                                        // Each member adds one level-2 row directly after the
                                        // donor row and any earlier members. A donor with two
                                        // members therefore adds three entries to groupList.
                                        for(ZhuanZengInfoBean.MeminfoListBean.MeminfoBean meminfoBean : zhuanzeng.getMeminfolist().getMeminfo()){
                                            ProductDetail.Node subGroupNode = new ProductDetail.Node();

                                            subGroupNode.setLevel(2);
                                            // Desc holds a new uuid for each member row. Nothing
                                            // in this method reads it back.
                                            subGroupNode.setDesc(UUID.randomUUID().toString());
                                            // Donor child rows carry url "1", while receiver child
                                            // rows carry name "false" instead. These markers are
                                            // what tell the two kinds of child rows apart.
                                            subGroupNode.setUrl(""+ 1);
                                            // Extra holds the member's mobile number and group
                                            // holds its used amount.
                                            subGroupNode.setExtra(meminfoBean.getUsedmobile());
                                            subGroupNode.setGroup(InputValidator.formatNumber(meminfoBean.getMemused(), "0.00"));

                                            List<ProductDetail.Node> groups = new ArrayList<>();
                                            // Every member row gets exactly one level-3 child, and
                                            // that child is created new each time.
                                            ProductDetail.Node subNode = new ProductDetail.Node();
                                            subNode.setLevel(3);

                                            // The used amount appears on both the level-2 row and
                                            // its level-3 row.
                                            subNode.setGroup(InputValidator.formatNumber(meminfoBean.getMemused(), "0.00"));
                                            // Code holds the member's maximum, and sort and mark
                                            // hold its start and end times, in the same date
                                            // pattern as the group row.
                                            subNode.setCode(InputValidator.formatNumber(meminfoBean.getMemmax(), "0.00"));
                                            subNode.setSort(DateUtils.reformatDateString(meminfoBean.getStarttime(), "yyyy-MM-dd HH:mm:ss"));
                                            subNode.setMark(DateUtils.reformatDateString(meminfoBean.getEndtime(), "yyyy-MM-dd HH:mm:ss"));

                                            groups.add(subNode);
                                            subGroupNode.setChildren(groups);

                                            // The level-2 row is appended only after its child
                                            // list has been attached. The level-3 node itself is
                                            // never added to groupList.
                                            groupList.add(subGroupNode);
                                        }
                                    }
                                }else{
                                    // 接收方
                                    if(zhuanzeng.getMeminfolist() != null
                                            && zhuanzeng.getMeminfolist().getMeminfo() !=null
                                            && zhuanzeng.getMeminfolist().getMeminfo().size() >0){

                                        for(ZhuanZengInfoBean.MeminfoListBean.MeminfoBean meminfoBean : zhuanzeng.getMeminfolist().getMeminfo()){
                                            ProductDetail.Node subGroupNode = new ProductDetail.Node();

                                            subGroupNode.setLevel(2);
                                            subGroupNode.setDesc(UUID.randomUUID().toString());
                                            // The name is always the literal "false", whatever
                                            // non-"true" value sent the entry to this branch.
                                            // Receiver level-2 rows also get no url and no group
                                            // amount.
                                            subGroupNode.setName("false");
                                            subGroupNode.setExtra(meminfoBean.getUsedmobile());
                                            // The path holds the display name from prodNames. An
                                            // id that is not in the map leaves the path null.
                                            if(prodNames != null && meminfoBean.getGroupprodid() != null){
                                                subGroupNode.setPath(prodNames.get(meminfoBean.getGroupprodid()));
                                            }

                                            List<ProductDetail.Node> groups = new ArrayList<>();
                                            ProductDetail.Node subNode = new ProductDetail.Node();
                                            subNode.setLevel(3);

                                            // Receiver level-3 rows set the same code, group, sort
                                            // and mark as donor level-3 rows, and they also set
                                            // icon.
                                            subNode.setCode(InputValidator.formatNumber(meminfoBean.getMemmax(), "0.00"));
                                            subNode.setGroup(InputValidator.formatNumber(meminfoBean.getMemused(), "0.00"));
                                            subNode.setSort(DateUtils.reformatDateString(meminfoBean.getStarttime(), "yyyy-MM-dd HH:mm:ss"));
                                            subNode.setMark(DateUtils.reformatDateString(meminfoBean.getEndtime(), "yyyy-MM-dd HH:mm:ss"));
                                            // Receiver level-3 rows take their icon from the outer
                                            // transfer entry's service number, not from the
                                            // member.
                                            subNode.setIcon(zhuanzeng.getServnumber());

                                            groups.add(subNode);
                                            subGroupNode.setChildren(groups);

                                            groupList.add(subGroupNode);
                                        }
                                    }
                                }
                            }
                        }else{
                            // 没有流量转赠，判断有没有流量共享
                            if(body.getShareFlowInfo().getGongxianginfo() != null ){
                                // Selected true marks groups built from sharing info. It is set
                                // even when the member list below is missing or empty, which
                                // leaves groups as an empty list.
                                detail.setSelected(true);

                                if(body.getShareFlowInfo().getGongxianginfo().getMeminfolist() != null
                                        && body.getShareFlowInfo().getGongxianginfo().getMeminfolist().getMeminfo() != null
                                        && body.getShareFlowInfo().getGongxianginfo().getMeminfolist().getMeminfo().size() > 0){
                                    // 判断流量共享中是否是主号 根据memtype字段判断，如果memType中有“主号”判断其主号服务号码，开始时间，结束时间
                                    boolean isContainsMainNumber = false;
                                    String userMobile = "";
                                    String starttime = "";
                                    // These stay empty strings unless a 主号 member is found.
                                    String endtime = "";
                                    for(GongXiangInfoBean.MeminfoListBean.MeminfoBean meminfoBean : body.getShareFlowInfo().getGongxianginfo().getMeminfolist().getMeminfo()){
                                        // The first member typed 主号 supplies the number and period
                                        // for the group row, and the loop stops there.
                                        if("主号".equals(meminfoBean.getMemtype())){
                                            isContainsMainNumber = true;
                                            userMobile = meminfoBean.getUsedmobile();
                                            starttime = meminfoBean.getStarttime();
                                            endtime = meminfoBean.getEndtime();

                                            break;
                                        }
                                    }
                                    // When a 主号 member exists, the layout follows the transfer
                                    // donor: one group row, then one level-2 row for each
                                    // remaining member.
                                    if(isContainsMainNumber){
                                        ProductDetail.Node groupNode = new ProductDetail.Node();

                                        // The name is the literal "true", which matches the raw
                                        // "true" that the transfer donor row carries in its name.
                                        groupNode.setName("true");
                                        groupNode.setIcon(userMobile);
                                        // The label holds the sharing group's product id, and path
                                        // holds its display name.
                                        groupNode.setLabel(body.getShareFlowInfo().getGongxianginfo().getGroupprodid());
                                        // 获取流量共享产品名称
                                        if(prodNames != null && body.getShareFlowInfo().getGongxianginfo().getGroupprodid() != null){
                                            // A group product id that is not in prodNames leaves
                                            // the path null.
                                            groupNode.setPath(prodNames.get(body.getShareFlowInfo().getGongxianginfo().getGroupprodid()));
                                        }
                                        // Route, key and value take the group total, used and left
                                        // amounts from the sharing section itself, not from any
                                        // member.
                                        groupNode.setRoute(InputValidator.formatNumber(body.getShareFlowInfo().getGongxianginfo().getGrouptotal(), "0.00"));
                                        groupNode.setKey(InputValidator.formatNumber(body.getShareFlowInfo().getGongxianginfo().getGroupused(), "0.00"));
                                        groupNode.setValue(InputValidator.formatNumber(body.getShareFlowInfo().getGongxianginfo().getGroupleft(), "0.00"));

                                        // The period comes from the 主号 member found in the scan,
                                        // not from the sharing section.
                                        groupNode.setHint(DateUtils.reformatDateString(starttime, "yyyy-MM-dd HH:mm:ss"));
                                        groupNode.setKind(DateUtils.reformatDateString(endtime, "yyyy-MM-dd HH:mm:ss"));

                                        groupList.add(groupNode);

                                        // The member list is walked again from its start. A list
                                        // with one 主号 member and two others gives one group row
                                        // and two level-2 rows, three entries in all.
                                        for(GongXiangInfoBean.MeminfoListBean.MeminfoBean meminfoBean : body.getShareFlowInfo().getGongxianginfo().getMeminfolist().getMeminfo()){
                                            // Every member typed 主号 is left out of the child rows,
                                            // not only the one picked above.
                                            if(!"主号".equals(meminfoBean.getMemtype())){
                                                ProductDetail.Node subGroupNode = new ProductDetail.Node();

                                                subGroupNode.setLevel(2);
                                                subGroupNode.setDesc(UUID.randomUUID().toString());
                                                // These rows follow the donor child layout: url "1",
                                                // extra and group on the level-2 row, and a level-3
                                                // child with group, code, sort and mark but no icon.
                                                subGroupNode.setUrl(""+ 1);
                                                subGroupNode.setExtra(meminfoBean.getUsedmobile());
                                                subGroupNode.setGroup(InputValidator.formatNumber(meminfoBean.getMemused(), "0.00"));

                                                List<ProductDetail.Node> groups = new ArrayList<>();
                                                ProductDetail.Node subNode = new ProductDetail.Node();
                                                subNode.setLevel(3);

                                                subNode.setGroup(InputValidator.formatNumber(meminfoBean.getMemused(), "0.00"));
                                                subNode.setCode(InputValidator.formatNumber(meminfoBean.getMemmax(), "0.00"));
                                                subNode.setSort(DateUtils.reformatDateString(meminfoBean.getStarttime(), "yyyy-MM-dd HH:mm:ss"));
                                                subNode.setMark(DateUtils.reformatDateString(meminfoBean.getEndtime(), "yyyy-MM-dd HH:mm:ss"));

                                                groups.add(subNode);
                                                subGroupNode.setChildren(groups);

                                                groupList.add(subGroupNode);
                                            }
                                        }
                                    }else{
                                        // With no 主号 member, every member becomes a receiver-style
                                        // row. In that case userMobile is still empty, so each
                                        // level-3 icon is set to an empty string.
                                        for(GongXiangInfoBean.MeminfoListBean.MeminfoBean meminfoBean : body.getShareFlowInfo().getGongxianginfo().getMeminfolist().getMeminfo()){
                                            ProductDetail.Node subGroupNode = new ProductDetail.Node();

                                            subGroupNode.setLevel(2);
                                            subGroupNode.setDesc(UUID.randomUUID().toString());
                                            // Every member here gets name "false" and the same
                                            // path, because the lookup uses the sharing section's
                                            // single group product id, not the member's own id.
                                            subGroupNode.setName("false");
                                            subGroupNode.setExtra(meminfoBean.getUsedmobile());
                                            // 获取流量共享产品名称
                                            if(prodNames != null && body.getShareFlowInfo().getGongxianginfo().getGroupprodid() != null){
                                                subGroupNode.setPath(prodNames.get(body.getShareFlowInfo().getGongxianginfo().getGroupprodid()));
                                            }

                                            List<ProductDetail.Node> groups = new ArrayList<>();
                                            ProductDetail.Node subNode = new ProductDetail.Node();
                                            subNode.setLevel(3);

                                            subNode.setCode(InputValidator.formatNumber(meminfoBean.getMemmax(), "0.00"));
                                            subNode.setGroup(InputValidator.formatNumber(meminfoBean.getMemused(), "0.00"));
                                            subNode.setSort(DateUtils.reformatDateString(meminfoBean.getStarttime(), "yyyy-MM-dd HH:mm:ss"));
                                            subNode.setMark(DateUtils.reformatDateString(meminfoBean.getEndtime(), "yyyy-MM-dd HH:mm:ss"));
                                            subNode.setIcon(userMobile);

                                            groups.add(subNode);
                                            subGroupNode.setChildren(groups);

                                            groupList.add(subGroupNode);
                                        }
                                    }
                                }
                            }
                        }
                        // groups is set after all branches, with whatever rows they gathered, and
                        // the list may be empty.
                        detail.setGroups(groupList);
                    }

                    // The four blocks below each fill their own set of detail fields and their own
                    // option list: tags, details, options and images. All four can be present at
                    // once.
                    if(body.getDingXiangInfo() != null){
                        // The amounts are again stored in fields whose names do not describe them:
                        // color, subtitle, link, sign and price.
                        detail.setColor(InputValidator.formatNumber(body.getDingXiangInfo().getProdtotal(), "0.00"));
                        // Subtitle holds the usable amount, link the used amount and sign the
                        // monthly total.
                        detail.setSubtitle(InputValidator.formatNumber(body.getDingXiangInfo().getUseable(), "0.00"));
                        detail.setLink(InputValidator.formatNumber(body.getDingXiangInfo().getUsed(), "0.00"));
                        detail.setSign(InputValidator.formatNumber(body.getDingXiangInfo().getMonthprodtotal(), "0.00"));
                        // Unlike the other three blocks, this percent uses pattern "0.00" instead
                        // of "0".
                        detail.setPrice(InputValidator.formatNumber(body.getDingXiangInfo().getPercent(), "0.00"));
                        // The update date goes into unit as a formatted date string.
                        detail.setUnit(DateUtils.reformatDateString(body.getDingXiangInfo().getUpdate(), "yyyy年MM月dd日"));

                        // Options are built only when the product list is non-empty. Otherwise
                        // tags stays unset, while the summary fields above remain filled.
                        if(body.getDingXiangInfo().getProdinfolist() != null
                                && body.getDingXiangInfo().getProdinfolist().getProdinfo() != null
                                && body.getDingXiangInfo().getProdinfolist().getProdinfo().size() > 0){
                            List<ProdInfoBean> prodInfoBeanList = body.getDingXiangInfo().getProdinfolist().getProdinfo();
                            // options holds only the rank-2 product rows. The rules of each
                            // product become that option's children and are not entries in this
                            // list.
                            List<ProductDetail.Option> options = new ArrayList<>();
                            for(ProdInfoBean prodInfo : prodInfoBeanList){
                                ProductDetail.Option option = new ProductDetail.Option();
                                // Option rank gives the depth: 2 for a product, 3 for one of its
                                // rule rows.
                                option.setRank(2);

                                // The label is a fresh uuid per product, so every option differs
                                // even when names repeat.
                                option.setLabel(UUID.randomUUID().toString());
                                option.setValue(prodInfo.getProdname());
                                // This block takes the hint from prodtype, while the three blocks
                                // after it use type.
                                option.setHint(prodInfo.getProdtype());
                                // Text holds the product number and value holds the product name.
                                option.setText(prodInfo.getProdnum());

                                options.add(option);

                                if(prodInfo.getRulinfolist() != null
                                        && prodInfo.getRulinfolist().getRulinfo() !=null
                                        && prodInfo.getRulinfolist().getRulinfo().size() >0){
                                    List<ResInfoBean> resInfoBeanList = prodInfo.getRulinfolist().getRulinfo();

                                    List<ProductDetail.Option> resInfos = new ArrayList<>();
                                    for(ResInfoBean resInfo : resInfoBeanList){
                                        ProductDetail.Option resItem = new ProductDetail.Option();
                                        // Each rule option puts the type name in icon, the total
                                        // in color, used in image and left in badge. Its dates go
                                        // to sign and note, and usedoutmonth goes to unit. The
                                        // three blocks below repeat this layout exactly.
                                        resItem.setRank(3);

                                        resItem.setIcon(resInfo.getRultypename());
                                        resItem.setColor(InputValidator.formatNumber(resInfo.getTotal(), "0.00"));
                                        resItem.setImage(InputValidator.formatNumber(resInfo.getUsed(), "0.00"));
                                        resItem.setBadge(InputValidator.formatNumber(resInfo.getLeft(), "0.00"));
                                        resItem.setSign(DateUtils.reformatDateString(resInfo.getStartdate(), "yyyy年MM月dd日"));
                                        resItem.setNote(DateUtils.reformatDateString(resInfo.getEnddate(), "yyyy年MM月dd日"));
                                        resItem.setUnit(InputValidator.formatNumber(resInfo.getUsedoutmonth(), "0.00"));
                                        resInfos.add(resItem);
                                    }
                                    // Rule rows are attached as children only when the rule list
                                    // is non-empty.
                                    option.setChildren(resInfos);
                                }
                            }
                            // The options of this first block are stored in tags.
                            detail.setTags(options);
                        }
                    }

                    if(body.getWeizhiinfo() != null){
                        // Note holds the product total, count the usable amount, total the used
                        // amount, extra the monthly total and code the percent.
                        detail.setNote(InputValidator.formatNumber(body.getWeizhiinfo().getProdtotal(), "0.00"));
                        detail.setCount(InputValidator.formatNumber(body.getWeizhiinfo().getUseable(), "0.00"));
                        detail.setTotal(InputValidator.formatNumber(body.getWeizhiinfo().getUsed(), "0.00"));
                        detail.setExtra(InputValidator.formatNumber(body.getWeizhiinfo().getMonthprodtotal(), "0.00"));
                        detail.setCode(InputValidator.formatNumber(body.getWeizhiinfo().getPercent(), "0"));
                        // The update date goes into name.
                        detail.setName(DateUtils.reformatDateString(body.getWeizhiinfo().getUpdate(), "yyyy年MM月dd日"));

                        if(body.getWeizhiinfo().getProdinfolist() != null
                                && body.getWeizhiinfo().getProdinfolist().getProdinfo() != null
                                && body.getWeizhiinfo().getProdinfolist().getProdinfo().size() > 0){
                            List<ProdInfoBean> prodInfoBeanList = body.getWeizhiinfo().getProdinfolist().getProdinfo();
                            // As above, this list collects only the rank-2 product rows, one for
                            // each product in response order.
                            List<ProductDetail.Option> options = new ArrayList<>();
                            for(ProdInfoBean prodInfo : prodInfoBeanList){
                                ProductDetail.Option option = new ProductDetail.Option();
                                option.setRank(2);

                                option.setLabel(UUID.randomUUID().toString());
                                option.setValue(prodInfo.getProdname());
                                option.setHint(prodInfo.getType());
                                option.setText(prodInfo.getProdnum());

                                options.add(option);

                                if(prodInfo.getRulinfolist() != null
                                        && prodInfo.getRulinfolist().getRulinfo() !=null
                                        && prodInfo.getRulinfolist().getRulinfo().size() >0){
                                    List<ResInfoBean> resInfoBeanList = prodInfo.getRulinfolist().getRulinfo();

                                    List<ProductDetail.Option> resInfos = new ArrayList<>();
                                    for(ResInfoBean resInfo : resInfoBeanList){
                                        ProductDetail.Option resItem = new ProductDetail.Option();
                                        resItem.setRank(3);

                                        resItem.setIcon(resInfo.getRultypename());
                                        resItem.setColor(InputValidator.formatNumber(resInfo.getTotal(), "0.00"));
                                        resItem.setImage(InputValidator.formatNumber(resInfo.getUsed(), "0.00"));
                                        resItem.setBadge(InputValidator.formatNumber(resInfo.getLeft(), "0.00"));
                                        resItem.setSign(DateUtils.reformatDateString(resInfo.getStartdate(), "yyyy年MM月dd日"));
                                        resItem.setNote(DateUtils.reformatDateString(resInfo.getEnddate(), "yyyy年MM月dd日"));
                                        resItem.setUnit(InputValidator.formatNumber(resInfo.getUsedoutmonth(), "0.00"));
                                        resInfos.add(resItem);
                                    }
                                    option.setChildren(resInfos);
                                }
                            }
                            // The options of this block are stored in details.
                            detail.setDetails(options);
                        }
                    }

                    if(body.getXianshiinfo() != null){
                        // The amounts here go into time-named fields such as updateTime,
                        // startTime, endTime and createTime. The view has to read these same
                        // names.
                        detail.setUpdateTime(InputValidator.formatNumber(body.getXianshiinfo().getProdtotal(), "0.00"));
                        // As in the block above, startTime holds the usable amount, endTime the
                        // used amount, createTime the monthly total and tag the percent, with the
                        // percent using pattern "0".
                        detail.setStartTime(InputValidator.formatNumber(body.getXianshiinfo().getUseable(), "0.00"));
                        detail.setEndTime(InputValidator.formatNumber(body.getXianshiinfo().getUsed(), "0.00"));
                        detail.setCreateTime(InputValidator.formatNumber(body.getXianshiinfo().getMonthprodtotal(), "0.00"));
                        detail.setTag(InputValidator.formatNumber(body.getXianshiinfo().getPercent(), "0"));
                        // Only this block carries an extra average value.
                        detail.setAuthor(InputValidator.formatNumber(body.getXianshiinfo().getXianshiave(), "0.00"));

                        if(body.getXianshiinfo().getProdinfolist() != null
                                && body.getXianshiinfo().getProdinfolist().getProdinfo() != null
                                && body.getXianshiinfo().getProdinfolist().getProdinfo().size() > 0){
                            List<ProdInfoBean> prodInfoBeanList = body.getXianshiinfo().getProdinfolist().getProdinfo();
                            // The product rows of this block are built the same way as in the
                            // block above, and their rules become each option's children.
                            List<ProductDetail.Option> options = new ArrayList<>();
                            for(ProdInfoBean prodInfo : prodInfoBeanList){
                                ProductDetail.Option option = new ProductDetail.Option();
                                option.setRank(2);

                                option.setLabel(UUID.randomUUID().toString());
                                option.setValue(prodInfo.getProdname());
                                option.setHint(prodInfo.getType());
                                option.setText(prodInfo.getProdnum());

                                options.add(option);

                                if(prodInfo.getRulinfolist() != null
                                        && prodInfo.getRulinfolist().getRulinfo() !=null
                                        && prodInfo.getRulinfolist().getRulinfo().size() >0){
                                    List<ResInfoBean> resInfoBeanList = prodInfo.getRulinfolist().getRulinfo();

                                    List<ProductDetail.Option> resInfos = new ArrayList<>();
                                    for(ResInfoBean resInfo : resInfoBeanList){
                                        ProductDetail.Option resItem = new ProductDetail.Option();
                                        resItem.setRank(3);

                                        resItem.setIcon(resInfo.getRultypename());
                                        resItem.setColor(InputValidator.formatNumber(resInfo.getTotal(), "0.00"));
                                        resItem.setImage(InputValidator.formatNumber(resInfo.getUsed(), "0.00"));
                                        resItem.setBadge(InputValidator.formatNumber(resInfo.getLeft(), "0.00"));
                                        resItem.setSign(DateUtils.reformatDateString(resInfo.getStartdate(), "yyyy年MM月dd日"));
                                        resItem.setNote(DateUtils.reformatDateString(resInfo.getEnddate(), "yyyy年MM月dd日"));
                                        resItem.setUnit(InputValidator.formatNumber(resInfo.getUsedoutmonth(), "0.00"));
                                        resInfos.add(resItem);
                                    }
                                    option.setChildren(resInfos);
                                }
                            }
                            // The options of this third block are stored in options.
                            detail.setOptions(options);
                        }
                    }

                    if(body.getOtherprod() != null){
                        // Title, type, remark, summary, status and detail hold the total, usable,
                        // used, monthly total, percent and update date of the other products.
                        detail.setTitle(InputValidator.formatNumber(body.getOtherprod().getProdtotal(), "0.00"));
                        detail.setType(InputValidator.formatNumber(body.getOtherprod().getUseable(), "0.00"));
                        detail.setRemark(InputValidator.formatNumber(body.getOtherprod().getUsed(), "0.00"));
                        detail.setSummary(InputValidator.formatNumber(body.getOtherprod().getMonthprodtotal(), "0.00"));
                        detail.setStatus(InputValidator.formatNumber(body.getOtherprod().getPercent(), "0"));
                        detail.setDetail(DateUtils.reformatDateString(body.getOtherprod().getUpdate(), "yyyy年MM月dd日"));

                        if(body.getOtherprod().getProdinfolist() != null
                                && body.getOtherprod().getProdinfolist().getProdinfo() != null
                                && body.getOtherprod().getProdinfolist().getProdinfo().size() > 0){
                            List<ProdInfoBean> prodInfoBeanList = body.getOtherprod().getProdinfolist().getProdinfo();
                            List<ProductDetail.Option> options = new ArrayList<>();
                            for(ProdInfoBean prodInfo : prodInfoBeanList){
                                ProductDetail.Option option = new ProductDetail.Option();
                                option.setRank(2);

                                option.setLabel(UUID.randomUUID().toString());
                                option.setValue(prodInfo.getProdname());
                                option.setHint(prodInfo.getType());
                                option.setText(prodInfo.getProdnum());

                                options.add(option);

                                // This block reads resinfolist, while the other blocks read
                                // rulinfolist.
                                if(prodInfo.getResinfolist() != null
                                        && prodInfo.getResinfolist().getResinfo() !=null
                                        && prodInfo.getResinfolist().getResinfo().size() >0){
                                    List<ResInfoBean> resInfoBeanList = prodInfo.getResinfolist().getResinfo();

                                    // The rule options here use the same field layout as those in
                                    // the blocks above, even though they come from a different
                                    // list.
                                    List<ProductDetail.Option> resInfos = new ArrayList<ProductDetail.Option>();
                                    for(ResInfoBean resInfo : resInfoBeanList){
                                        ProductDetail.Option resItem = new ProductDetail.Option();
                                        resItem.setRank(3);

                                        resItem.setIcon(resInfo.getRultypename());
                                        resItem.setColor(InputValidator.formatNumber(resInfo.getTotal(), "0.00"));
                                        resItem.setImage(InputValidator.formatNumber(resInfo.getUsed(), "0.00"));
                                        resItem.setBadge(InputValidator.formatNumber(resInfo.getLeft(), "0.00"));
                                        resItem.setSign(DateUtils.reformatDateString(resInfo.getStartdate(), "yyyy年MM月dd日"));
                                        resItem.setNote(DateUtils.reformatDateString(resInfo.getEnddate(), "yyyy年MM月dd日"));
                                        resItem.setUnit(InputValidator.formatNumber(resInfo.getUsedoutmonth(), "0.00"));
                                        resInfos.add(resItem);
                                    }
                                    option.setChildren(resInfos);
                                }
                            }
                            // The options for other products end up in images.
                            detail.setImages(options);
                        }
                    }
                } else {
                    // A non-zero retcode only shows the server message. The detail is still passed
                    // to the view afterwards, with none of its fields filled.
                    ToastHelper.getInstance().showLong(body.getRetmsg());
                }

                // The view is called for every valid response, whether retcode was 0 or not. It
                // also receives an empty detail when retcode is 0 but every section is missing.
                getView().showProductInfo(detail);
            }
        };

        // A new map is made on each call, so parameters from an earlier call never carry over.
        Map<String,String> param = new HashMap<>();
        // The mobile number is the only request parameter and is passed on as given.
        param.put("mobile", mobile);
        // The activity, the listener and the parameters go to FlowApi.queryAllFlow. The mapping
        // above runs only when a response is delivered to that listener, and loadFlowInfo itself
        // returns nothing.
        FlowApi.queryAllFlow(getActivity(), flowInfoListener, param);
    }
}
