package com.fenrinor.svauto;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int backgroudcontactus=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int img1=0x7f020003;
        public static final int img2=0x7f020004;
        public static final int img3=0x7f020005;
        public static final int img4=0x7f020006;
        public static final int img5=0x7f020007;
        public static final int logo=0x7f020008;
        public static final int nav100=0x7f020009;
        public static final int nav130=0x7f02000a;
        public static final int nav210=0x7f02000b;
        public static final int nav211=0x7f02000c;
        public static final int nav220=0x7f02000d;
        public static final int nav230=0x7f02000e;
        public static final int nav408=0x7f02000f;
        public static final int nav601=0x7f020010;
        public static final int nav801=0x7f020011;
        public static final int nav802=0x7f020012;
        public static final int nav803=0x7f020013;
        public static final int nv2130=0x7f020014;
        public static final int scrollbar_vertical_thumb=0x7f020015;
        public static final int scrollbar_vertical_track=0x7f020016;
        public static final int titlebackground=0x7f020017;
        public static final int titlebackground1=0x7f020018;
    }
    public static final class id {
        public static final int Gallery01=0x7f060000;
        public static final int ImageView01=0x7f060001;
        public static final int ImageView02=0x7f060002;
        public static final int TextView01=0x7f060003;
        public static final int WebViewInfo=0x7f060004;
        public static final int container=0x7f060006;
        public static final int title=0x7f060005;
        
    	//...umeng_download_notification
        public static final int app=0x7f060007;
        public static final int appIcon=0x7f060008;
        public static final int description=0x7f06000b;
        public static final int notification=0x7f06000a;
        public static final int progress_bar=0x7f06000c;
        public static final int progress_text=0x7f060009;
    }
    public static final class layout {
        //...ui layout define
        public static final int catalogdlg=0x7f030000;
        public static final int contactus=0x7f030001;
        public static final int main=0x7f030002;
        public static final int musicservicedlg=0x7f030003;
        public static final int panoramaparkingdlg=0x7f030004;
        public static final int showproductdlg=0x7f030005;
        public static final int soundmoduledlg=0x7f030006;
        
        //...umeng download
        public static final int umeng_download_notification=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int music_service=0x7f040002;
        public static final int soundmodule=0x7f040003;
        public static final int panorama_parking=0x7f040004;
        public static final int show_product=0x7f040005;
        public static final int contact_us=0x7f040006;
    }
    public static final class style {
        public static final int font_title=0x7f050000;
    }
}
