/*
 * A Runnable that shows the rating dialog when it runs, with an OpenStoreListener built from this
 * task as the positive button's listener.
 */
package org.pelvilia.game.monstertruck.layers;

import org.pelvilia.game.monstertruck.DialogUtils;

class RatePromptTask implements Runnable {

    final MMenuLayer menuLayer;

    RatePromptTask(MMenuLayer layer) {
        menuLayer = layer;
    }

    @Override
    public void run() {
        // The listener opens AppConfig.appUrl from the dialog.
        DialogUtils.showDialog(org.cocos2d.e.c.e().b(),
                new OpenStoreListener(this));
    }

}
