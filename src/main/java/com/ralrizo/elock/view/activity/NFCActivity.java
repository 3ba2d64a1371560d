package com.ralrizo.elock.view.activity;

/**
 * Named only as the sixth entry of the Mine grid, which has no title or image: a plain screen.
 */
public class NFCActivity extends BaseActivity {
}
