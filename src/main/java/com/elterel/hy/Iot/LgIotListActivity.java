/*
 * Hosts the IoT space list as the only content of this screen, putting a LgIotListFragment built
 * with newInstance(false) into R.id.container.
 */
package com.elterel.hy.Iot;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elterel.hy.Main.LgIotListFragment;
import com.elterel.hy.wsl.txedu.R;

/**
 * 智联空间列表页：承载 LgIotListFragment（非首页，显示返回键）。
 */
public class LgIotListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgiotcontainer);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the previous one, and replacing it would discard the restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, LgIotListFragment.newInstance(false))
                    .commit();
        }
    }
}
