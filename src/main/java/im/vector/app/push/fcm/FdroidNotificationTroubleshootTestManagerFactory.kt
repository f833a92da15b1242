package im.vector.app.push.fcm

import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.fdroid.features.settings.troubleshoot.TestAutoStartBoot
import im.vector.app.fdroid.features.settings.troubleshoot.TestBackgroundRestrictions
import im.vector.app.fdroid.features.settings.troubleshoot.TestBatteryOptimization
import im.vector.app.features.settings.troubleshoot.NotificationTroubleshootTestManager
import im.vector.app.features.settings.troubleshoot.TestAccountSettings
import im.vector.app.features.settings.troubleshoot.TestAvailableUnifiedPushDistributors
import im.vector.app.features.settings.troubleshoot.TestCurrentUnifiedPushDistributor
import im.vector.app.features.settings.troubleshoot.TestDeviceSettings
import im.vector.app.features.settings.troubleshoot.TestDistributorBatteryOptimization
import im.vector.app.features.settings.troubleshoot.TestEndpointAsTokenRegistration
import im.vector.app.features.settings.troubleshoot.TestNotification
import im.vector.app.features.settings.troubleshoot.TestPushFromPushGateway
import im.vector.app.features.settings.troubleshoot.TestPushRulesSettings
import im.vector.app.features.settings.troubleshoot.TestSystemSettings
import im.vector.app.features.settings.troubleshoot.TestUnifiedPushEndpoint
import im.vector.app.features.settings.troubleshoot.TestUnifiedPushGateway

/**
 * The notification checks of this build (pushes through UnifiedPush distributors), in the order
 * they run: settings first, then the push path, then the device's limits, then a test notification.
 */
class FdroidNotificationTroubleshootTestManagerFactory(
        @Suppress("unused") private val unifiedPushHelper: UnifiedPushHelper,
        private val testSystemSettings: TestSystemSettings,
        private val testAccountSettings: TestAccountSettings,
        private val testDeviceSettings: TestDeviceSettings,
        private val testPushRulesSettings: TestPushRulesSettings,
        private val testCurrentUnifiedPushDistributor: TestCurrentUnifiedPushDistributor,
        private val testUnifiedPushGateway: TestUnifiedPushGateway,
        private val testUnifiedPushEndpoint: TestUnifiedPushEndpoint,
        private val testAvailableUnifiedPushDistributors: TestAvailableUnifiedPushDistributors,
        private val testEndpointAsTokenRegistration: TestEndpointAsTokenRegistration,
        private val testDistributorBatteryOptimization: TestDistributorBatteryOptimization,
        private val testPushFromPushGateway: TestPushFromPushGateway,
        private val testAutoStartBoot: TestAutoStartBoot,
        private val testBackgroundRestrictions: TestBackgroundRestrictions,
        private val testBatteryOptimization: TestBatteryOptimization,
        private val testNotification: TestNotification,
        @Suppress("unused") private val vectorFeatures: StatelessDependency,
) {
    /** A manager over the checks that apply on this device. */
    fun create(): NotificationTroubleshootTestManager = NotificationTroubleshootTestManager(
            listOf(
                    testSystemSettings,
                    testAccountSettings,
                    testDeviceSettings,
                    testPushRulesSettings,
                    testAvailableUnifiedPushDistributors,
                    testCurrentUnifiedPushDistributor,
                    testUnifiedPushGateway,
                    testUnifiedPushEndpoint,
                    testEndpointAsTokenRegistration,
                    testPushFromPushGateway,
                    testDistributorBatteryOptimization,
                    testAutoStartBoot,
                    testBackgroundRestrictions,
                    testBatteryOptimization,
                    testNotification,
            ).filter { it.isRelevant() }
    )
}
