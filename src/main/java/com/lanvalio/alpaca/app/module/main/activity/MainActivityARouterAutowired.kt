/*
 * ARouter injector for MainActivity: inject casts the target and copies the intent's int extra
 * into currentPosition.
 */
package com.lanvalio.alpaca.app.module.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * === Autowired ===
 * Don't modify.
 */
class `MainActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	
	override fun inject(target: Any?) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// A target that is not a MainActivity makes this cast throw.
		val substitute = target as MainActivity
		// MainActivity.currentPosition
		val substituteIntent = substitute.intent
		// If the extra is absent, the field keeps its current value, which is 0 by default.
		substitute.currentPosition = substituteIntent.getIntExtra("currentPosition", substitute.currentPosition)
	}
}
