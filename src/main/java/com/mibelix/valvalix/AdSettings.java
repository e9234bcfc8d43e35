/*
 * Keeps ad settings as public static strings that any code can read or overwrite, and turns the
 * device position into numeric codes. updateLocation asks a GpsTracker built on the given activity
 * for latitude and longitude and resolves them to a place name through MainActivity.getAddress. It
 * then runs that name through two independent if-else chains: one writes a province code to
 * UserDao.loc, the other writes a group code to region. Both results are static, so each call
 * replaces the values every other reader sees; AdDownloadTask reads sImageIn from here.
 */
package com.mibelix.valvalix;

import android.app.Activity;

public class AdSettings {

    /**
     * These fields are static and start empty, so they hold no setting until some code assigns
     * them, and an assignment from anywhere replaces the value for every reader.
     */
    public static String sUrl = "";
    public static String sIDClick = "";
    /**
     * sImageIn is appended to AdServerConfig.sUrlAds in AdDownloadTask.doInBackground, and every
     * "} sequence is then stripped from the joined string, so while sImageIn is empty the image
     * URL is just that base value.
     */
    public static String sApp_name = "", sPackage_name = "", sImageIn = "";
    public static String sUrlIn = "", sIDIn = "", sCategory = "";
    public static String rbalidad = "ndy_ads";
    /**
     * Region code written by updateLocation(); it keeps its previous value when no location can be
     * read.
     */
    public static String region = "";
    /**
     * Kept on the instance so the last tracker created by updateLocation() stays reachable after the
     * call.
     */
    GpsTracker gps;

    /**
     * Turns the device position into two codes: a province code in UserDao.loc and a region code
     * in region. The province chain runs first, then the region chain, both keyed on the same
     * location string. If the tracker cannot give a location, loc is reset to "0" but region is left
     * untouched.
     */
    public  void updateLocation(Activity activity){
        // location stays empty when the tracker reports no position; only the branch that reads
        // coordinates assigns and compares it.
        String location ="";
                // create class object
                gps = new GpsTracker(activity);
                // check if GPS enabled
                if (gps.canGetLocation()) {
                    // Coordinates are read only after canGetLocation() returned true; on the other
                    // path neither value is read.
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();
                    // Only getAddress is used from this MainActivity instance, while the activity
                    // passed in goes to the tracker alone. If getAddress returns null, the
                    // intern() call below throws NullPointerException and neither loc nor region
                    // is written.
                    MainActivity mainActivity = new MainActivity();
                    // The returned name is interned, so == below compares it with the fixed province
                    // names by content; any name that matches none of them gets the fallback code.
                    location = mainActivity.getAddress(latitude, longitude).intern();
                    // Matching is exact, so a name with extra spaces or another spelling reaches
                    // the final else. ทั้งหมด maps to "0", the same code the fallback gives, so
                    // loc alone cannot tell it apart from an unknown name.
                    if (location == "ทั้งหมด") {
                        UserDao.loc = "0";
                    } else if (location == "กระบี่") {
                        // Codes climb by one in the order the names are listed, from 247 here to
                        // 320 at the end, with two exceptions: กรุงเทพมหานคร takes 246 and บึงกาฬ
                        // takes 1207. Each code is a literal, so adding a name means choosing its
                        // code by hand; nothing is renumbered.
                        UserDao.loc = "247";
                    } else if (location == "กรุงเทพมหานคร") {
                        UserDao.loc = "246";
                    } else if (location == "กาญจนบุรี") {
                        UserDao.loc = "248";
                    } else if (location == "กาฬสินธุ์") {
                        UserDao.loc = "249";
                    } else if (location == "กำแพงเพชร") {
                        UserDao.loc = "250";
                    } else if (location == "ขอนแก่น") {
                        UserDao.loc = "251";
                    } else if (location == "จันทบุรี") {
                        UserDao.loc = "252";
                    } else if (location == "ฉะเชิงเทรา") {
                        UserDao.loc = "253";
                    } else if (location == "ชลบุรี") {
                        UserDao.loc = "254";
                    } else if (location == "ชัยนาท") {
                        UserDao.loc = "255";
                    } else if (location == "ชัยภูมิ") {
                        UserDao.loc = "256";
                    } else if (location == "ชุมพร") {
                        UserDao.loc = "257";
                    } else if (location == "เชียงราย") {
                        UserDao.loc = "258";
                    } else if (location == "เชียงใหม่") {
                        UserDao.loc = "259";
                    } else if (location == "ตรัง") {
                        UserDao.loc = "260";
                    } else if (location == "ตราด") {
                        UserDao.loc = "261";
                    } else if (location == "ตาก") {
                        UserDao.loc = "262";
                    } else if (location == "นครนายก") {
                        UserDao.loc = "263";
                    } else if (location == "นครปฐม") {
                        UserDao.loc = "264";
                    } else if (location == "นครพนม") {
                        UserDao.loc = "265";
                    } else if (location == "นครราชสีมา") {
                        UserDao.loc = "266";
                    } else if (location == "นครศรีธรรมราช") {
                        UserDao.loc = "267";
                    } else if (location == "นครสวรรค์") {
                        UserDao.loc = "268";
                    } else if (location == "นนทบุรี") {
                        UserDao.loc = "269";
                    } else if (location == "นราธิวาส") {
                        UserDao.loc = "270";
                    } else if (location == "น่าน") {
                        UserDao.loc = "271";
                    } else if (location == "บึงกาฬ") {
                        // The names on either side of บึงกาฬ get 271 and 272, so this code does
                        // not follow from its position in the chain.
                        UserDao.loc = "1207";
                    } else if (location == "บุรีรัมย์") {
                        UserDao.loc = "272";
                    } else if (location == "ปทุมธานี") {
                        UserDao.loc = "273";
                    } else if (location == "ประจวบคีรีขันธ์") {
                        UserDao.loc = "274";
                    } else if (location == "ปราจีนบุรี") {
                        UserDao.loc = "275";
                    } else if (location == "ปัตตานี") {
                        UserDao.loc = "276";
                    } else if (location == "พระนครศรีอยุธยา") {
                        UserDao.loc = "277";
                    } else if (location == "พะเยา") {
                        UserDao.loc = "278";
                    } else if (location == "พังงา") {
                        UserDao.loc = "279";
                    } else if (location == "พัทลุง") {
                        UserDao.loc = "280";
                    } else if (location == "พิจิตร") {
                        UserDao.loc = "281";
                    } else if (location == "พิษณุโลก") {
                        UserDao.loc = "282";
                    } else if (location == "เพชรบุรี") {
                        UserDao.loc = "283";
                    } else if (location == "เพชรบูรณ์") {
                        UserDao.loc = "284";
                    } else if (location == "แพร่") {
                        UserDao.loc = "285";
                    } else if (location == "ภูเก็ต") {
                        UserDao.loc = "286";
                    } else if (location == "มหาสารคาม") {
                        UserDao.loc = "287";
                    } else if (location == "มุกดาหาร") {
                        UserDao.loc = "288";
                    } else if (location == "แม่ฮ่องสอน") {
                        UserDao.loc = "289";
                    } else if (location == "ยโสธร") {
                        UserDao.loc = "290";
                    } else if (location == "ยะลา") {
                        UserDao.loc = "291";
                    } else if (location == "ร้อยเอ็ด") {
                        UserDao.loc = "292";
                    } else if (location == "ระนอง") {
                        UserDao.loc = "293";
                    } else if (location == "ระยอง") {
                        UserDao.loc = "294";
                    } else if (location == "ราชบุรี") {
                        UserDao.loc = "295";
                    } else if (location == "ลพบุรี") {
                        UserDao.loc = "296";
                    } else if (location == "ลำปาง") {
                        UserDao.loc = "297";
                    } else if (location == "ลำพูน") {
                        UserDao.loc = "298";
                    } else if (location == "เลย") {
                        UserDao.loc = "299";
                    } else if (location == "ศรีสะเกษ") {
                        UserDao.loc = "300";
                    } else if (location == "สกลนคร") {
                        UserDao.loc = "301";
                    } else if (location == "สงขลา") {
                        UserDao.loc = "302";
                    } else if (location == "สตูล") {
                        UserDao.loc = "303";
                    } else if (location == "สมุทรปราการ") {
                        UserDao.loc = "304";
                    } else if (location == "สมุทรสงคราม") {
                        UserDao.loc = "305";
                    } else if (location == "สมุทรสาคร") {
                        UserDao.loc = "306";
                    } else if (location == "สระแก้ว") {
                        UserDao.loc = "307";
                    } else if (location == "สระบุรี") {
                        UserDao.loc = "308";
                    } else if (location == "สิงห์บุรี") {
                        UserDao.loc = "309";
                    } else if (location == "สุโขทัย") {
                        UserDao.loc = "310";
                    } else if (location == "สุพรรณบุรี") {
                        UserDao.loc = "311";
                    } else if (location == "สุราษฎร์ธานี") {
                        UserDao.loc = "312";
                    } else if (location == "สุรินทร์") {
                        UserDao.loc = "313";
                    } else if (location == "หนองคาย") {
                        UserDao.loc = "314";
                    } else if (location == "หนองบัวลำภู") {
                        UserDao.loc = "315";
                    } else if (location == "อ่างทอง") {
                        UserDao.loc = "316";
                    } else if (location == "อำนาจเจริญ") {
                        UserDao.loc = "317";
                    } else if (location == "อุดรธานี") {
                        UserDao.loc = "318";
                    } else if (location == "อุตรดิตถ์") {
                        UserDao.loc = "319";
                    } else if (location == "อุทัยธานี") {
                        UserDao.loc = "320";
                    } else {
                        // Any other name, including an empty string, lands here with "0". Reaching
                        // this else does not stop the region chain below, which tests the same
                        // name against its own lists.
                        UserDao.loc = "0";
                    }

                    // Map the province to its region code
                    if (location == "เชียงราย" || location == "เชียงใหม่" || location == "น่าน" || location == "พะเยา" || location == "แพร่" || location == "แม่ฮ่องสอน" || location == "ลำปาง" || location == "ลำพูน" || location == "อุตรดิตถ์") {
                        // The region chain ignores loc and tests the name again against six lists.
                        // No name appears in two lists, so the order of the branches does not
                        // change the result. For example, ขอนแก่น gives loc "251" above and then
                        // region "1"; ภูเก็ต gives loc "286" and region "5".
                        region = "0";
                    } else if (location == "กาฬสินธุ์" || location == "ขอนแก่น" || location == "ชัยภูมิ" || location == "นครพนม" || location == "นครราชสีมา" || location == "บึงกาฬ" || location == "บุรีรัมย์" || location == "มหาสารคาม" || location == "มุกดาหาร" || location == "ยโสธร" || location == "ร้อยเอ็ด" || location == "เลย" || location == "สกลนคร" || location == "ศรีสะเกษ" || location == "สุรินทร์" || location == "หนองคาย" || location == "หนองบัวลำภู" || location == "อุดรธานี" || location == "อุบลราชธานี" || location == "อำนาจเจริญ") {
                        region = "1";
                    } else if (location == "กำแพงเพชร" || location == "ชัยนาท" || location == "นครนายก" || location == "นครปฐม" || location == "นครสวรรค์" || location == "นนทบุรี" || location == "ปทุมธานี" || location == "พระนครศรีอยุธยา" || location == "พิจิตร" || location == "พิษณุโลก" || location == "เพชรบูรณ์" || location == "ลพบุรี" || location == "สมุทรปราการ" || location == "สมุทรสงคราม" || location == "สมุทรสาคร" || location == "สระบุรี" || location == "สิงห์บุรี" || location == "สุโขทัย" || location == "สุพรรณบุรี" || location == "อ่างทอง" || location == "อุทัยธานี") {
                        region = "2";
                    } else if (location == "จันทบุรี" || location == "ฉะเชิงเทรา" || location == "ชลบุรี" || location == "ตราด" || location == "ปราจีนบุรี" || location == "ระยอง" || location == "สระแก้ว") {
                        region = "3";
                    } else if (location == "กาญจนบุรี" || location == "ตาก" || location == "ประจวบคีรีขันธ์" || location == "เพชรบุรี" || location == "ราชบุรี") {
                        region = "4";
                    } else if (location == "กระบี่" || location == "ชุมพร" || location == "ตรัง" || location == "นครศรีธรรมราช" || location == "นราธิวาส" || location == "ปัตตานี" || location == "พังงา" || location == "พัทลุง" || location == "ภูเก็ต" || location == "ระนอง" || location == "สตูล" || location == "สงขลา" || location == "สุราษฎร์ธานี" || location == "ยะลา") {
                        // The last list holds names such as สงขลา, whose province code above is
                        // "302"; a name found in none of the six lists drops to the else below.
                        region = "5";
                    } else {
                        // The fallback gives "0", the same value as the first list, so a name from
                        // that list, an unknown name, ทั้งหมด and กรุงเทพมหานคร all leave region
                        // at "0"; for example กรุงเทพมหานคร gets loc "246" but matches no region
                        // list.
                        region = "0";
                    }
                } else {
                    // Only loc is reset here; a region from an earlier successful call stays in place.
                    UserDao.loc = "0";
                }

    }

}
