// Stand-in for the TinyPinyin library, which can't be had here.
package com.github.promeg.pinyinhelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Chinese characters to pinyin (upper case, no tones, ü as V) from a small table of its own: the
 * 3755 common characters (GB2312 level 1), the rarer ones found in area names and the app's texts.
 * A polyphonic character has one reading here, the one likeliest in names and places. A character
 * outside the table stays as it is.
 */
public final class Pinyin {
    /** Each entry is a syllable followed by the characters read that way. */
    private static final String[] SYLLABLES = {
            "A啊阿", "AI埃挨哎唉哀皑癌蔼矮艾碍爱隘", "AN鞍氨安俺按暗岸胺案", "ANG肮昂盎", "AO凹敖熬翱袄傲奥懊澳", "BA芭捌扒叭吧笆八疤巴拔跋靶把耙坝霸罢爸灞",
            "BAI白柏百摆佰败拜稗", "BAN斑班搬扳般颁板版扮拌伴瓣半办绊", "BANG邦帮梆榜膀绑棒磅镑傍谤", "BAO苞胞包褒薄雹保堡饱宝抱报暴豹鲍爆",
            "BEI杯碑悲卑北辈背贝钡倍狈备惫焙被陂碚", "BEN奔苯本笨", "BENG蚌崩绷甭泵蹦迸", "BI逼鼻比鄙笔彼碧蓖蔽毕毙毖币庇痹闭敝弊必壁臂避陛璧濞",
            "BIAN鞭边编贬扁便变卞辨辩辫遍", "BIAO标彪膘表標", "BIE鳖憋别瘪", "BIN彬斌濒滨宾摈", "BING兵冰柄丙秉饼炳病并",
            "BO剥玻菠播拨钵波博勃搏铂箔伯帛舶脖膊渤驳卜亳", "BU捕哺补埠不布步簿部怖", "CA擦", "CAI猜裁材才财睬踩采彩菜蔡", "CAN餐参蚕残惭惨灿掺", "CANG苍舱仓沧",
            "CAO操糙槽曹草", "CE厕策侧册测", "CEN岑", "CENG层蹭", "CHA插叉茬茶查碴搽察岔差诧", "CHAI拆柴豺", "CHAN搀蝉馋谗缠铲产阐颤禅",
            "CHANG昌猖场尝常长偿肠厂敞畅唱倡", "CHAO超抄钞朝嘲潮巢吵炒", "CHE车扯撤掣彻澈", "CHEN郴臣辰尘晨忱沉陈趁衬", "CHENG撑称城橙成呈乘程惩澄诚承逞骋秤",
            "CHI吃痴持池迟弛驰耻齿侈尺赤翅斥炽", "CHONG充冲虫崇宠重", "CHOU抽酬畴踌稠愁筹绸瞅丑臭", "CHU初出橱厨躇锄雏滁除楚础储矗搐触处畜", "CHUAI揣",
            "CHUAN川穿椽传船喘串", "CHUANG疮窗幢床闯创", "CHUI吹炊捶锤垂椎", "CHUN春椿醇唇淳纯蠢", "CHUO戳绰", "CI疵茨磁雌辞慈瓷词此刺赐次伺",
            "CONG聪葱囱匆从丛枞", "COU凑", "CU粗醋簇促", "CUAN蹿篡窜", "CUI摧崔催脆瘁粹淬翠", "CUN村存寸", "CUO磋撮搓措挫错", "DA搭达答瘩打大",
            "DAI呆歹傣戴带殆代贷袋待逮怠", "DAN耽担丹单郸掸胆旦氮但惮淡诞弹蛋儋", "DANG当挡党荡档宕", "DAO刀捣蹈倒岛祷导到稻悼道盗", "DE德得的",
            "DENG蹬灯登等瞪凳邓", "DI堤低滴迪敌笛狄涤嫡抵底地蒂第帝弟递缔坻", "DIAN颠掂滇碘点典靛垫电佃甸店惦奠淀殿", "DIAO碉叼雕凋刁掉吊钓调", "DIE跌爹碟蝶迭谍叠",
            "DING丁盯叮钉顶鼎锭定订", "DIU丢", "DONG东冬董懂动栋侗恫冻洞峒", "DOU兜抖斗陡豆逗痘", "DU都督毒犊独读堵睹赌杜镀肚度渡妒", "DUAN端短锻段断缎",
            "DUI堆兑队对", "DUN墩吨蹲敦顿囤钝盾遁", "DUO掇哆多夺垛躲朵跺舵剁惰堕", "E蛾峨鹅俄额讹娥恶厄扼遏鄂饿", "EN恩", "ER而儿耳尔饵洱二贰",
            "FA发罚筏伐乏阀法珐", "FAN藩帆番翻樊矾钒繁凡烦反返范贩犯饭泛", "FANG坊芳方肪房防妨仿访纺放", "FEI菲非啡飞肥匪诽吠肺废沸费", "FEN芬酚吩氛分纷坟焚汾粉奋份忿愤粪",
            "FENG丰封枫蜂峰锋风疯烽逢冯缝讽奉凤", "FOU否", "FU佛夫敷肤孵扶拂辐幅氟符伏俘服浮涪福袱弗甫抚辅俯釜斧腑府腐赴副覆赋复傅付阜父腹负富讣附妇缚咐芙", "GA噶嘎",
            "GAI该改概钙盖溉", "GAN干甘杆柑竿肝赶感秆敢赣", "GANG冈刚钢缸肛纲岗港杠", "GAO篙皋高膏羔糕搞镐稿告", "GE哥歌搁戈鸽胳疙割革葛格阁隔铬个各咯", "GEI给",
            "GEN根跟", "GENG耕更庚羹埂耿梗", "GONG工攻功恭龚供躬公宫弓巩汞拱贡共珙", "GOU钩勾沟苟狗垢构购够", "GU辜菇咕箍估沽孤姑鼓古蛊骨谷股故顾固雇",
            "GUA刮瓜剐寡挂褂", "GUAI乖拐怪", "GUAN棺关官冠观管馆罐惯灌贯莞", "GUANG光广逛", "GUI瑰规圭硅归龟闺轨鬼诡癸桂柜跪贵刽傀炔", "GUN辊滚棍",
            "GUO锅郭国果裹过", "HA蛤哈", "HAI骸孩海氦亥害骇还", "HAN酣憨邯韩含涵寒函喊罕翰撼捍旱憾悍焊汗汉邗", "HANG夯杭航", "HAO壕嚎豪毫郝好耗号浩貉",
            "HE呵喝荷菏核禾和何合盒阂河涸赫褐鹤贺", "HEI嘿黑", "HEN痕很狠恨", "HENG哼亨横衡恒", "HONG轰哄烘虹鸿洪宏弘红", "HOU喉侯猴吼厚候后",
            "HU呼乎忽瑚壶葫胡蝴狐糊湖弧虎唬护互沪户鄠", "HUA花哗华猾滑画划化话桦", "HUAI槐徊怀淮坏", "HUAN欢环桓缓换患唤痪豢焕涣宦幻",
            "HUANG荒慌黄磺蝗簧皇凰惶煌晃幌恍谎湟", "HUI灰挥辉徽恢蛔回毁悔慧卉惠晦贿秽会烩汇讳诲绘珲", "HUN荤昏婚魂浑混", "HUO豁活伙火获或惑霍货祸",
            "JI击圾基机畸稽积箕肌饥迹激讥鸡姬绩缉吉极棘辑籍集及急疾汲即嫉级挤几脊己蓟技冀季伎祭剂悸济寄寂计记既忌际妓继纪藉暨", "JIA嘉枷夹佳家加荚颊贾甲钾假稼价架驾嫁茄",
            "JIAN歼监坚尖笺间煎兼肩艰奸缄茧检柬碱硷拣捡简俭剪减荐鉴践贱见键箭件健舰剑饯渐溅涧建犍", "JIANG僵姜将浆江疆蒋桨奖讲匠酱降",
            "JIAO蕉椒礁焦胶交郊浇骄娇搅铰矫侥脚狡角饺缴绞剿教酵轿较叫窖", "JIE揭接皆秸街阶截劫节杰捷睫竭洁结解姐戒芥界借介疥诫届", "JIN巾筋斤金今津襟紧锦仅谨进靳晋禁近烬浸尽劲缙",
            "JING荆兢茎睛晶鲸京惊精粳经井警景颈静境敬镜径痉靖竟竞净泾旌", "JIONG炯窘", "JIU揪究纠玖韭久灸九酒厩救旧臼舅咎就疚",
            "JU桔鞠拘狙疽居驹菊局咀矩举沮聚拒据巨具距踞锯俱句惧炬剧莒", "JUAN捐鹃娟倦眷卷绢鄄", "JUE嚼撅攫抉掘倔爵觉决诀绝", "JUN均菌钧军君峻俊竣浚郡骏", "KA喀咖卡",
            "KAI开揩楷凯慨", "KAN槛刊堪勘坎砍看", "KANG康慷糠扛抗亢炕", "KAO考拷烤靠", "KE坷苛柯棵磕颗科壳咳可渴克刻客课", "KEN肯啃垦恳", "KENG坑吭",
            "KONG空恐孔控崆", "KOU抠口扣寇", "KU枯哭窟苦酷库裤", "KUA夸垮挎跨胯", "KUAI块筷侩快", "KUAN宽款", "KUANG匡筐狂框矿眶旷况",
            "KUI亏盔岿窥葵奎魁馈愧溃", "KUN坤昆捆困", "KUO括扩廓阔", "LA垃拉喇蜡腊辣啦", "LAI莱来赖崃", "LAN蓝婪栏拦篮阑兰澜谰揽览懒缆烂滥岚",
            "LANG琅榔狼廊郎朗浪阆", "LAO捞劳牢老佬姥酪烙涝潦崂", "LE乐肋了", "LEI勒雷镭蕾磊累儡垒擂类泪耒", "LENG棱楞冷",
            "LI厘梨犁黎篱狸离漓理李里鲤礼莉荔吏栗丽厉励砾历利傈例俐痢立粒沥隶力璃哩醴栎", "LIA俩", "LIAN联莲连镰廉怜涟帘敛脸链恋炼练", "LIANG粮凉梁粱良两辆量晾亮谅",
            "LIAO撩聊僚疗燎寥辽撂镣廖料", "LIE列裂烈劣猎", "LIN琳林磷霖临邻鳞淋凛赁吝拎", "LING玲菱零龄铃伶羚凌灵陵岭领另令", "LIU溜琉榴硫馏留刘瘤流柳六浏",
            "LONG龙聋咙笼窿隆垄拢陇", "LOU楼娄搂篓漏陋", "LU芦卢颅庐炉掳卤虏鲁麓碌露路赂鹿潞禄录陆戮泸", "LUAN峦挛孪滦卵乱", "LUN抡轮伦仑沦纶论",
            "LUO萝螺罗逻锣箩骡裸落洛骆络漯", "LV驴吕铝侣旅履屡缕虑氯律率滤绿", "LVE掠略", "MA妈麻玛码蚂马骂嘛吗", "MAI埋买麦卖迈脉", "MAN瞒馒蛮满蔓曼慢漫谩",
            "MANG芒茫盲氓忙莽", "MAO猫茅锚毛矛铆卯茂冒帽貌贸", "ME么", "MEI玫枚梅酶霉煤没眉媒镁每美昧寐妹媚", "MEN门闷们", "MENG萌蒙檬盟锰猛梦孟勐",
            "MI眯醚靡糜迷谜弥米秘觅泌蜜密幂汨", "MIAN棉眠绵冕免勉娩缅面渑", "MIAO苗描瞄藐秒渺庙妙", "MIE蔑灭", "MIN民抿皿敏悯闽岷闵", "MING明螟鸣铭名命",
            "MIU谬", "MO摸摹蘑模膜磨摩魔抹末莫墨默沫漠寞陌", "MOU谋牟某", "MU拇牡亩姆母墓暮幕募慕木目睦牧穆", "NA拿哪呐钠那娜纳", "NAI氖乃奶耐奈", "NAN南男难",
            "NANG囊", "NAO挠脑恼闹淖", "NE呢讷", "NEI馁内", "NEN嫩", "NENG能", "NI妮霓倪泥尼拟你匿腻逆溺", "NIAN蔫拈年碾撵捻念辗",
            "NIANG娘酿", "NIAO鸟尿", "NIE捏聂孽啮镊镍涅", "NIN您", "NING柠狞凝宁拧泞", "NIU牛扭钮纽", "NONG脓浓农弄", "NU奴努怒", "NUAN暖",
            "NUO挪懦糯诺", "NV女", "NVE虐疟", "O哦", "OU欧鸥殴藕呕偶沤瓯", "PA啪趴爬帕怕琶", "PAI拍排牌徘湃派", "PAN攀潘盘磐盼畔判叛",
            "PANG乓庞旁耪胖", "PAO抛咆刨炮袍跑泡", "PEI呸胚培裴赔陪配佩沛", "PEN喷盆", "PENG砰抨烹澎彭蓬棚硼篷膨朋鹏捧碰",
            "PI辟坯砒霹批披劈琵毗啤脾疲皮匹痞僻屁譬邳郫", "PIAN篇偏片骗", "PIAO飘漂瓢票", "PIE撇瞥", "PIN拼频贫品聘", "PING乒坪苹萍平凭瓶评屏",
            "PO泊坡泼颇婆破魄迫粕鄱", "POU剖", "PU脯扑铺仆莆葡菩蒲埔朴圃普浦谱曝瀑濮", "QI期欺栖戚妻七凄漆柒沏其棋奇歧畦崎脐齐旗祈祁骑起岂乞企启契砌器气迄弃汽泣讫蕲綦岐耆",
            "QIA掐恰洽", "QIAN牵扦钎铅千迁签仟谦乾黔钱钳前潜遣浅谴堑嵌欠歉", "QIANG枪呛腔羌墙蔷强抢", "QIAO橇锹敲悄桥瞧乔侨巧鞘撬翘峭俏窍硚", "QIE切且怯窃",
            "QIN钦侵亲秦琴勤芹擒禽寝沁", "QING青轻氢倾卿清擎晴氰情顷请庆", "QIONG琼穷邛", "QIU仇秋丘邱球求囚酋泅", "QU趋区蛆曲躯屈驱渠取娶龋趣去衢",
            "QUAN圈颧权醛泉全痊拳犬券劝", "QUE缺瘸却鹊榷确雀", "QUN裙群", "RAN然燃冉染", "RANG瓤壤攘嚷让", "RAO饶扰绕", "RE惹热",
            "REN壬仁人忍韧任认刃妊纫", "RENG扔仍", "RI日", "RONG戎茸蓉荣融熔溶容绒冗", "ROU揉柔肉", "RU茹蠕儒孺如辱乳汝入褥", "RUAN软阮",
            "RUI蕊瑞锐芮", "RUN闰润", "RUO若弱", "SA撒洒萨", "SAI腮鳃塞赛", "SAN三叁伞散", "SANG桑嗓丧", "SAO搔骚扫嫂", "SE瑟色涩",
            "SEN森", "SENG僧", "SHA莎砂杀刹沙纱傻啥煞", "SHAI筛晒", "SHAN珊苫杉山删煽衫闪陕擅赡膳善汕扇缮", "SHANG墒伤商赏晌上尚裳",
            "SHAO梢捎稍烧芍勺韶少哨邵绍", "SHE奢赊蛇舌舍赦摄射慑涉社设歙", "SHEN砷申呻伸身深娠绅神沈审婶甚肾慎渗什", "SHENG声生甥牲升绳省盛剩胜圣嵊",
            "SHI匙师失狮施湿诗尸虱十石拾时食蚀实识史矢使屎驶始式示士世柿事拭誓逝势是嗜噬适仕侍释饰氏市恃室视试似浉", "SHOU收手首守寿授售受瘦兽",
            "SHU蔬枢梳殊抒输叔舒淑疏书赎孰熟薯暑曙署蜀黍鼠属术述树束戍竖墅庶数漱恕沭", "SHUA刷耍", "SHUAI摔衰甩帅", "SHUAN栓拴", "SHUANG霜双爽",
            "SHUI谁水睡税", "SHUN吮瞬顺舜", "SHUO说硕朔烁", "SI斯撕嘶思私司丝死肆寺嗣四饲巳", "SONG松耸怂颂送宋讼诵", "SOU搜艘擞嗽",
            "SU苏酥俗素速粟僳塑溯宿诉肃", "SUAN酸蒜算", "SUI虽隋随绥髓碎岁穗遂隧祟睢濉", "SUN孙损笋", "SUO蓑梭唆缩琐索锁所", "TA塌他它她塔獭挞蹋踏",
            "TAI胎苔抬台泰酞太态汰", "TAN坍摊贪瘫滩坛檀痰潭谭谈坦毯袒碳探叹炭", "TANG汤塘搪堂棠膛唐糖倘躺淌趟烫", "TAO掏涛滔绦萄桃逃淘陶讨套洮", "TE特",
            "TENG藤腾疼誊滕", "TI梯剔踢锑提题蹄啼体替嚏惕涕剃屉", "TIAN天添填田甜恬舔腆", "TIAO挑条迢眺跳", "TIE贴铁帖", "TING厅听烃汀廷停亭庭挺艇",
            "TONG通桐酮瞳同铜彤童桶捅筒统痛潼", "TOU偷投头透", "TU凸秃突图徒途涂屠土吐兔", "TUAN湍团", "TUI推颓腿蜕褪退", "TUN吞屯臀",
            "TUO拖托脱鸵陀驮驼椭妥拓唾", "WA挖哇蛙洼娃瓦袜", "WAI歪外", "WAN豌弯湾玩顽丸烷完碗挽晚皖惋宛婉万腕", "WANG汪王亡枉网往旺望忘妄",
            "WEI威巍微危韦违桅围唯惟为潍维苇萎委伟伪尾纬未蔚味畏胃喂魏位渭谓尉慰卫", "WEN瘟温蚊文闻纹吻稳紊问", "WENG嗡翁瓮", "WO挝蜗涡窝我斡卧握沃",
            "WU巫呜钨乌污诬屋无芜梧吾吴毋武五捂午舞伍侮坞戊雾晤物勿务悟误無婺", "XI昔熙析西硒矽晰嘻吸锡牺稀息希悉膝夕惜熄烯溪汐犀檄袭席习媳喜铣洗系隙戏细浠",
            "XIA瞎虾匣霞辖暇峡侠狭下厦夏吓", "XIAN掀锨先仙鲜纤咸贤衔舷闲涎弦嫌显险现献县腺馅羡宪陷限线", "XIANG相厢镶香箱襄湘乡翔祥详想响享项巷橡像向象",
            "XIAO萧硝霄哮嚣销消宵淆晓小孝校肖啸笑效", "XIE楔些歇蝎鞋协挟携邪斜胁谐写械卸蟹懈泄泻谢屑", "XIN薪芯锌欣辛新忻心信衅馨", "XING星腥猩惺兴刑型形邢行醒幸杏性姓荥",
            "XIONG兄凶胸匈汹雄熊", "XIU休修羞朽嗅锈秀袖绣岫", "XU墟戌需虚嘘须徐许蓄酗叙旭序恤絮婿绪续吁盱溆", "XUAN轩喧宣悬旋玄选癣眩绚渲", "XUE削靴薛学穴雪血",
            "XUN勋熏循旬询寻驯巡殉汛训讯逊迅", "YA压押鸦鸭呀丫芽牙蚜崖衙涯雅哑亚讶轧", "YAN焉咽阉烟淹盐严研蜒岩延言颜阎炎沿奄掩眼衍演艳堰燕厌砚雁唁彦焰宴谚验鄢郾兖",
            "YANG殃央鸯秧杨扬佯疡羊洋阳氧仰痒养样漾", "YAO邀腰妖瑶摇尧遥窑谣姚咬舀药要耀钥", "YE椰噎耶爷野冶也页掖业叶曳腋夜液邺",
            "YI一壹医揖铱依伊衣颐夷遗移仪胰疑沂宜姨彝椅蚁倚已乙矣以艺抑易邑屹亿役臆逸肄疫亦裔意毅忆义益溢诣议谊译异翼翌绎眙黟驿", "YIN茵荫因殷音阴姻吟银淫寅饮尹引隐印鄞",
            "YING英樱婴鹰应缨莹萤营荧蝇迎赢盈影颖硬映颍", "YO哟", "YONG拥佣臃痈庸雍踊蛹咏泳涌永恿勇用邕", "YOU幽优悠忧尤由邮铀犹油游酉有友右佑釉诱又幼",
            "YU迂淤于盂榆虞愚舆余俞逾鱼愉渝渔隅予娱雨与屿禹宇语羽玉域芋郁遇喻峪御愈欲狱育誉浴寓裕预豫驭禺", "YUAN鸳渊冤元垣袁原援辕园员圆猿源缘远苑愿怨院沅", "YUE曰约越跃岳粤月悦阅",
            "YUN耘云郧匀陨允运蕴酝晕韵孕筠郓", "ZA匝砸杂咋", "ZAI栽哉灾宰载再在仔", "ZAN咱攒暂赞", "ZANG藏赃脏葬", "ZAO遭糟凿藻枣早澡蚤躁噪造皂灶燥",
            "ZE责择则泽", "ZEI贼", "ZEN怎", "ZENG增憎曾赠", "ZHA扎喳渣札铡闸眨栅榨乍炸诈柞", "ZHAI翟摘斋宅窄债寨", "ZHAN瞻毡詹粘沾盏斩崭展蘸栈占战站湛绽",
            "ZHANG樟章彰漳张掌涨杖丈帐账仗胀瘴障", "ZHAO招昭找沼赵照罩兆肇召爪", "ZHE遮折哲蛰辙者锗蔗这浙着柘", "ZHEN珍斟真甄砧臻贞针侦枕疹诊震振镇阵帧圳",
            "ZHENG蒸挣睁征狰争怔整拯正政症郑证", "ZHI芝枝支吱蜘知肢脂汁之织职直植殖执值侄址指止趾只旨纸志挚掷至致置帜峙制智秩稚质炙痔滞治窒", "ZHONG中盅忠钟衷终种肿仲众",
            "ZHOU舟周州洲诌粥轴肘帚咒皱宙昼骤", "ZHU珠株蛛朱猪诸诛逐竹烛煮拄瞩嘱主著柱助蛀贮铸筑住注祝驻", "ZHUA抓", "ZHUAI拽", "ZHUAN专砖转撰赚篆",
            "ZHUANG桩庄装妆撞壮状", "ZHUI锥追赘坠缀", "ZHUN谆准", "ZHUO捉拙卓桌茁酌啄灼浊", "ZI兹咨资姿滋淄孜紫籽滓子自渍字", "ZONG鬃棕踪宗综总纵",
            "ZOU邹走奏揍", "ZU租足卒族祖诅阻组", "ZUAN钻纂", "ZUI嘴醉最罪", "ZUN尊遵", "ZUO琢昨左佐做作坐座"
    };
    private static final Map<Character, String> TABLE = new HashMap<>();

    static {
        for (String entry : SYLLABLES) {
            int split = 0;
            while (entry.charAt(split) < 128) split++;
            String syllable = entry.substring(0, split);
            for (int i = split; i < entry.length(); i++) {
                TABLE.put(entry.charAt(i), syllable);
            }
        }
    }

    private Pinyin() {
    }

    /** Each character of {@code str} as pinyin (or as itself), joined by {@code separator}. */
    public static String toPinyin(String str, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) builder.append(separator);
            char c = str.charAt(i);
            String pinyin = TABLE.get(c);
            if (pinyin != null) {
                builder.append(pinyin);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
