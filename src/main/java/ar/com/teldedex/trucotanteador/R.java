package ar.com.teldedex.trucotanteador;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int cartas = 2131034114;
        public static int fos_0 = 2131034134;
        public static int fos_1 = 2131034135;
        public static int fos_2 = 2131034136;
        public static int fos_3 = 2131034137;
        public static int fos_4 = 2131034138;
        public static int fos_5 = 2131034139;
        public static int fos_6 = 2131034140;
        public static int vertical_divider = 2131034155;
    }


    public static final class id {
        private id() {}

        public static int TextView03 = 2131099648;
        public static int a18tv = 2131099649;

        public static int bannerLayout = 2131099694;

        public static int buttonAccept = 2131099702;
        public static int buttonCancel = 2131099703;
        public static int buttonDeshacer = 2131099704;
        public static int buttonHistorial = 2131099705;
        public static int buttonNuevoPartido = 2131099706;
        public static int buttonNumero0 = 2131099707;
        public static int buttonNumero1 = 2131099708;
        public static int buttonNumero10 = 2131099709;
        public static int buttonNumero11 = 2131099710;
        public static int buttonNumero12 = 2131099711;
        public static int buttonNumero13 = 2131099712;
        public static int buttonNumero14 = 2131099713;
        public static int buttonNumero15 = 2131099714;
        public static int buttonNumero16 = 2131099715;
        public static int buttonNumero17 = 2131099716;
        public static int buttonNumero18 = 2131099717;
        public static int buttonNumero19 = 2131099718;
        public static int buttonNumero2 = 2131099719;
        public static int buttonNumero20 = 2131099720;
        public static int buttonNumero3 = 2131099721;
        public static int buttonNumero4 = 2131099722;
        public static int buttonNumero5 = 2131099723;
        public static int buttonNumero6 = 2131099724;
        public static int buttonNumero7 = 2131099725;
        public static int buttonNumero8 = 2131099726;
        public static int buttonNumero9 = 2131099727;
        public static int buttonStart = 2131099728;
        public static int buttonSumar = 2131099729;
        public static int cuatro = 2131099737;
        public static int dieciocho = 2131099740;
        public static int dos = 2131099741;
        public static int editTextRPE = 2131099742;
        public static int editTextRPN = 2131099743;

        public static int imageView1 = 2131099753;
        public static int imageViewEllos1 = 2131099754;
        public static int imageViewEllos2 = 2131099755;
        public static int imageViewEllos3 = 2131099756;
        public static int imageViewNosotros1 = 2131099757;
        public static int imageViewNosotros2 = 2131099758;
        public static int imageViewNosotros3 = 2131099759;

        public static int linearLayoutRP1 = 2131099767;
        public static int listView = 2131099768;

        public static int progressBar1 = 2131099775;

        public static int seis = 2131099779;

        public static int textSignOut = 2131099798;
        public static int textView1 = 2131099799;
        public static int textView2 = 2131099800;
        public static int textView3 = 2131099801;
        public static int textView4 = 2131099802;
        public static int textViewBMEllos = 2131099803;
        public static int textViewBMNosotros = 2131099804;
        public static int textViewMano = 2131099805;
        public static int textViewRP = 2131099806;

        public static int treinta = 2131099810;
        public static int tvPuntosEllos = 2131099811;
        public static int tvPuntosNosotros = 2131099812;
        public static int tvTipoMano = 2131099813;
        
    }

    public static final class layout {
        private layout() {}

        public static int config_activity = 2131230723;

        public static int dialog_historial = 2131230725;
        public static int dialog_historial_item = 2131230726;

        public static int exit_view = 2131230727;

        public static int puntos_activity = 2131230743;

        public static int splash = 2131230744;
    }

    public static final class style {
        private style() {}
        public static int AppTheme = 2131361792;
    }
}
