package org.pelvilia.game.monstertruck.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class TiltSensorListener implements SensorEventListener {

		final OptionLayer optionLayer;

		TiltSensorListener(OptionLayer layer) {
			optionLayer = layer;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// The test uses y from the previous event, so a jump over 0.5 reaches the slider one
			// event late. y always takes values[1].
			if (Math.abs(optionLayer.y - optionLayer.sliderY) > 0.5) {
				optionLayer.y = event.values[1];
				optionLayer.sliderY = optionLayer.y;
				optionLayer.setSliderValue(optionLayer.y);
			} else {
				optionLayer.y = event.values[1];
			}

		}

}
